/*
 * Closes the dish sales popup on any touch of the view it is attached to, clears the fragment's
 * popup reference, and consumes the event by returning true.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.MotionEvent;
import android.view.View;

class DishSaleDismissTouchListener implements View.OnTouchListener {
    final DishSaleFragment fragment;

    DishSaleDismissTouchListener(DishSaleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.popupWindow.dismiss();
        fragment.popupWindow = null;
        return true;
    }
}
