/*
 * Wraps the caller's click listener for the positive button of BottomTwoButtonDialog, and skips it
 * when it is null.
 */
package com.dalsanix.eatandmeetmerchant.view;

import android.view.View;

/**
 * 底部dialog正按钮的listener，点击后关闭dialog
 */
class PositiveClickListener implements View.OnClickListener {
    final BottomTwoButtonDialog dialog;
    final View.OnClickListener listener;

    PositiveClickListener(BottomTwoButtonDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        // Dismissal runs after the caller's listener, so an exception from that listener leaves
        // the dialog showing.
        dialog.dialog.dismiss();
    }
}
