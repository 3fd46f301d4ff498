/*
 * Touch handler for BusinessFragment's popup. It compares the touch's y position with the top and
 * bottom of the ll_popup view, and closes the popup when a finger lifts above or below that range.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.dalsanix.eatandmeetmerchant.R;

class BusinessTouchListener
        implements android.view.View.OnTouchListener
{
    final BusinessFragment fragment;

    BusinessTouchListener(BusinessFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        int top = fragment.popupView.findViewById(R.id.ll_popup).getTop();
        int bottom = fragment.popupView.findViewById(R.id.ll_popup).getBottom();
        int y = (int)event.getY();
        // Dismiss the popup when a touch is released outside its content area
        if (event.getAction() == MotionEvent.ACTION_UP && (y < top || y > bottom))
        {
            fragment.popupWindow.dismiss();
            fragment.popupWindow = null;
        }
        // Returning true marks every event as handled, including touches inside the content area.
        return true;
    }
}
