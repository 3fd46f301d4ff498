/*
 * A ViewPager that catches an IllegalArgumentException thrown while intercepting touch events,
 * prints it and declines to intercept, where the exception would otherwise propagate.
 */
package com.dalsanix.eatandmeetmerchant.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class photoViewPager extends ViewPager {
    public photoViewPager(Context context) {
        super(context);
    }

    public photoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // Returning false leaves the event to continue to the child views.
        return false;
    }
}
