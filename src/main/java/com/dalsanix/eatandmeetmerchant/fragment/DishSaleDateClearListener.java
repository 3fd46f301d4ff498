/*
 * Clear button of the dish sales date popup: it empties the given list, sets the fragment's
 * selectedDate back to an empty string, and closes the popup.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

import java.util.List;

class DishSaleDateClearListener implements View.OnClickListener {
    final DishSaleFragment fragment;
    final List list;

    DishSaleDateClearListener(DishSaleFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        this.list.clear();
        fragment.selectedDate = "";
        fragment.popupWindow.dismiss();
    }
}
