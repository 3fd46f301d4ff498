/*
 * Click handler that finishes the fragment's host activity when its action string is "1", and does
 * nothing for any other action.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    final String action;

    ExitClickListener(HomeFragment fragment, String action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action.equals("1")) {
            fragment.getActivity().finish();
        }
    }
}
