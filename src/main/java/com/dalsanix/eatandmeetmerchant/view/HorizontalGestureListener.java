/*
 * Translates gestures on a HorizontalListView into list actions. A down or a fling goes to the
 * list's own handlers. A scroll adds the finger's distance to the list's pending x offset and
 * requests a new layout. A tap or long press finds the touched child and reports it to the list's
 * item listeners. Child positions are mapped to adapter positions by adding leftViewIndex + 1.
 */
package com.dalsanix.eatandmeetmerchant.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView list;

    HorizontalGestureListener(HorizontalListView list) {
        this.list = list;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return list.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        return list.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (list) {
            // nextX is updated under the list's monitor, the same lock that HorizontalListObserver
            // takes; distanceX is the movement since the previous scroll event, with its fraction
            // dropped by the cast.
            list.nextX += (int) distanceX;
        }
        list.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (isTouchInView(e, child)) {
                if (list.onItemClickListener != null) {
                    // Child i maps to adapter position leftViewIndex + 1 + i; with leftViewIndex
                    // at -1, the first child (i = 0) is position 0.
                    list.onItemClickListener.onItemClick(list, child,
                            list.leftViewIndex + 1 + i, list.adapter.getItemId(list.leftViewIndex + 1 + i));
                }
                if (list.onItemSelectedListener != null) {
                    list.onItemSelectedListener.onItemSelected(list, child,
                            list.leftViewIndex + 1 + i, list.adapter.getItemId(list.leftViewIndex + 1 + i));
                }
                // Only the first child that contains the touch is reported.
                break;
            }
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = list.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = list.getChildAt(i);
            if (isTouchInView(e, child)) {
                if (list.onItemLongClickListener != null) {
                    list.onItemLongClickListener.onItemLongClick(list, child, list.leftViewIndex + 1 + i,
                            list.adapter.getItemId(i + list.leftViewIndex + 1));
                }
                break;
            }
        }

    }

    /**
     * Compares in screen coordinates, the child's on-screen bounds against the event's raw x and
     * y, so the list's own offset on screen does not affect the result.
     */
    private boolean isTouchInView(MotionEvent e, View view) {
        Rect rect = new Rect();
        int viewOriginLocation[] = new int[2];
        view.getLocationOnScreen(viewOriginLocation);
        rect.set(viewOriginLocation[0], viewOriginLocation[1],
                viewOriginLocation[0] + view.getWidth(),
                viewOriginLocation[1] + view.getHeight());
        return rect.contains((int) e.getRawX(), (int) e.getRawY());
    }
}
