/*
 * Click handler that closes HomeFragment's codeDialog without validating anything typed into it.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

class HomeDismissClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeDismissClickListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.codeDialog.dismiss();
    }
}
