/*
 * Confirm button of the business date popup: it empties the given list, copies the fragment's
 * current selectedDate into the date text view, and then closes the popup.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;
import android.widget.TextView;

import java.util.List;

class BusinessDateConfirmListener implements View.OnClickListener {
    final BusinessFragment fragment;
    final List list;
    final TextView dateView;

    BusinessDateConfirmListener(BusinessFragment fragment, List list, TextView dateView) {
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
