/*
 * Click handler that closes HomeFragment's trainDialog without reading or submitting anything
 * typed into it.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

class HomeCloseClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeCloseClickListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.trainDialog.dismiss();
    }
}
