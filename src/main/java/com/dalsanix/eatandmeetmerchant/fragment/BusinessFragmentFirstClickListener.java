/*
 * Click listener that hands every click, together with its view, to BusinessFragment_.onClick.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

class BusinessFragmentFirstClickListener implements View.OnClickListener {
    final BusinessFragment_ fragment;

    BusinessFragmentFirstClickListener(BusinessFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClick(v);
    }
}
