/*
 * A second click listener with the same body, handing its clicked view to
 * DishSaleFragment_.showDatePicker to open the date picker.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

class DishSaleFragmentSecondClickListener implements View.OnClickListener {
    final DishSaleFragment_ fragment;

    DishSaleFragmentSecondClickListener(DishSaleFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker(v);
    }
}
