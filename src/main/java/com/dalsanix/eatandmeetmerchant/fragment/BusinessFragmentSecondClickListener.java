/*
 * A second click listener with the same body, passing each clicked view on to
 * BusinessFragment_.onClick to handle.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

class BusinessFragmentSecondClickListener implements View.OnClickListener {
    final BusinessFragment_ fragment;

    BusinessFragmentSecondClickListener(BusinessFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClick(v);
    }
}
