/*
 * Lays adapter items side by side and scrolls them horizontally, keeping as children only the
 * items that overlap the view. Each layout pass works out a shift dx from currentX to nextX, moves
 * children that the shift would carry fully out of view into removedViews, then asks the adapter
 * for new items at either edge. A removed view is passed back for reuse, and finally all children
 * are placed from displayOffset. Gestures and flings change nextX, and while the Scroller runs
 * each pass posts another. leftViewIndex and rightViewIndex must stay in step with the children.
 */
package com.dalsanix.eatandmeetmerchant.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向滚动的列表：只创建可见的项，滑出的项回收给adapter再用
 * 手势由HorizontalGestureListener处理，数据变化由HorizontalListObserver通知，
 * 惯性滚动时用LayoutRequester逐帧请求布局
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    /** Adapter position just left of the first child (-1 at the start). */
    int leftViewIndex = -1;
    /** Adapter position just right of the last child. */
    private int rightViewIndex = 0;
    /**
     * The scroll position the children are currently laid out for; 0 puts the first item at the
     * left edge.
     */
    private int currentX;
    /** Scroll position the next layout moves to; the gesture listener adds to it. */
    int nextX;
    /**
     * Stays Integer.MAX_VALUE until the last adapter item has been added, so there is no right
     * limit before then.
     */
    private int maxX = Integer.MAX_VALUE;
    /** Left of the first child, relative to this view. */
    private int displayOffset = 0;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    /**
     * Views taken out of the layout and given back to the adapter as convertView, in any order and
     * whatever their position.
     */
    private final Queue<View> removedViews = new LinkedList<>();
    /** The listeners HorizontalGestureListener calls; AdapterView keeps them too (performItemClick). */
    OnItemSelectedListener onItemSelectedListener;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;
    /**
     * When true, the next onLayout rebuilds every child but keeps the scroll position.
     */
    boolean dataChanged = false;
    private final DataSetObserver dataObserver = new HorizontalListObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Synchronized like onLayout and handleFling, which use the same scroll fields and the same
     * scroller.
     */
    private synchronized void initView() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), new HorizontalGestureListener(this));
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener);
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(listener);
        onItemLongClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistered so changes in the old adapter no longer affect this list.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataObserver);
        reset();
    }

    /**
     * The list has no selected item.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("HorizontalListView has no selection");
    }

    /**
     * Drops every child and scrolls back to the start.
     */
    synchronized void reset() {
        initView();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // initView sets currentX to 0 and nextX is put back afterwards, so this pass fills
            // from item 0 with dx = -oldCurrentX. For example, at 300 in a 500px view, items are
            // added until their right edge reaches 800, and then everything is shifted 300px left.
            int oldCurrentX = currentX;
            initView();
            removeAllViewsInLayout();
            nextX = oldCurrentX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            // While a fling runs, the scroller's position takes the place of nextX.
            nextX = scroller.getCurrX();
        }
        if (nextX <= 0) {
            nextX = 0;
            // Clamping at either end also ends the fling, so no further passes are posted once an
            // edge is reached.
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }

        // dx is the shift for every child: scrolling right (nextX above currentX) gives a negative
        // dx. Removing first frees views for reuse, and positionItems applies dx to displayOffset
        // only once.
        int dx = currentX - nextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;

        if (!scroller.isFinished()) {
            // The fling is still running, so another pass is posted to run after this layout.
            post(new LayoutRequester(this));
        }
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // addViewInLayout does not ask for a new layout, which matters because this runs inside
        // onLayout; position -1 appends and 0 prepends.
        addViewInLayout(child, viewPos, params, true);
        // The width is at most the list's width and the height is the list's exact height, so the
        // default params wrap an item's width and fill the height.
        child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), 0, params.width),
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY), 0, params.height));
    }

    private void fillList(int dx) {
        View lastChild = getChildAt(getChildCount() - 1);
        // With no children, both edges start at 0.
        fillListRight(lastChild != null ? lastChild.getRight() : 0, dx);
        View firstChild = getChildAt(0);
        fillListLeft(firstChild != null ? firstChild.getLeft() : 0, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        // Edges are tested after the coming shift dx: items are added until the shifted right edge
        // reaches the width or the adapter runs out.
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, removedViews.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // maxX is the scroll position at which the last item's right edge meets the view's
                // right edge. For example, at currentX 200, width 500 and rightEdge 800, maxX is
                // 500; content narrower than the view gives 0.
                maxX = Math.max(currentX + rightEdge - getWidth(), 0);
            }
            rightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, removedViews.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            // displayOffset moves left by each prepended width, so it stays the left edge of the
            // first child.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            // displayOffset grows by the dropped width, so it now points at the next child's left
            // edge.
            displayOffset += child.getMeasuredWidth();
            removedViews.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removedViews.offer(child);
            removeViewInLayout(child);
            // Stepping back means this item is fetched again when it scrolls back into view.
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                // Children are laid end to end from displayOffset, each at its measured height
                // from the top.
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The gesture detector sees every event even when a child handled it, so touches on items
        // still drive scrolling.
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    /**
     * A finger down stops a running fling.
     */
    boolean handleDown(MotionEvent e) {
        scroller.forceFinished(true);
        return true;
    }

    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // Starts from nextX with the velocity negated, so a finger moving left (negative
            // velocityX) scrolls towards larger X; the fling stays within 0 to maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        // This starts the layout passes that carry the list along the fling.
        requestLayout();
        return true;
    }
}
