/*
 * Clear button of the business date popup: it empties the list it was given, sets the fragment's
 * selectedDate back to an empty string, and closes the popup.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

import java.util.List;

class BusinessDateClearListener implements View.OnClickListener {
    final BusinessFragment fragment;
    final List list;

    BusinessDateClearListener(BusinessFragment fragment, List list) {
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
