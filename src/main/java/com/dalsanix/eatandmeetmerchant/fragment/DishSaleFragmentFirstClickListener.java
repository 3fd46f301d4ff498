/*
 * Click listener that passes each clicked view to DishSaleFragment_.showDatePicker, so that method
 * decides which date the picker edits.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

class DishSaleFragmentFirstClickListener implements View.OnClickListener {
    final DishSaleFragment_ fragment;

    DishSaleFragmentFirstClickListener(DishSaleFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker(v);
    }
}
