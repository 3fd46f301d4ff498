// Stand-in for support-v4's ViewCompat: replaces r7's class, keeping its members and adding those iconify and hellocharts call.
package android.support.v4.view;

import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Hands each call on to the framework's View, which has all of them on every API level the app runs on.
 */
public class ViewCompat {
    public static final int OVER_SCROLL_ALWAYS = 0;
    public static final int OVER_SCROLL_IF_CONTENT_SCROLLS = 1;
    public static final int OVER_SCROLL_NEVER = 2;

    public static boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(direction);
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }

    public static int getOverScrollMode(View view) {
        return view.getOverScrollMode();
    }

    public static void setOverScrollMode(View view, int mode) {
        view.setOverScrollMode(mode);
    }

    public static void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        view.onPopulateAccessibilityEvent(event);
    }

    public static void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        view.onInitializeAccessibilityEvent(event);
    }

    public static void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        view.onInitializeAccessibilityNodeInfo((AccessibilityNodeInfo) info.getImpl());
    }

    public static void setAccessibilityDelegate(View view, AccessibilityDelegateCompat delegate) {
        view.setAccessibilityDelegate((View.AccessibilityDelegate) delegate.getBridge());
    }

    /**
     * Support-v4 gives fallbacks below the API levels that added these View methods (a
     * window-token check, delayed posts), but this call and the two posting calls below go
     * straight to View.
     */
    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
