/*
 * Confirm button of the dish sales date popup: it empties the given list, writes the fragment's
 * current selectedDate into the date text view, and closes the popup.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;
import android.widget.TextView;

import java.util.List;

class DishSaleDateConfirmListener implements View.OnClickListener {
    final DishSaleFragment fragment;
    final List list;
    final TextView dateView;

    DishSaleDateConfirmListener(DishSaleFragment fragment, List list, TextView dateView) {
        this.fragment = fragment;
        this.list = list;
        this.dateView = dateView;
    }

    @Override
    public void onClick(View v) {
        this.list.clear();
        // Whatever selectedDate holds is shown, so confirming after a clear writes empty text.
        this.dateView.setText(fragment.selectedDate);
        fragment.popupWindow.dismiss();
    }
}
