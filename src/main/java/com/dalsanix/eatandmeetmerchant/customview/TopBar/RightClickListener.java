/*
 * Passes each click on to onRightClick of the given TopBar's topBarClickListener, which is read at
 * click time rather than at construction.
 */
package com.dalsanix.eatandmeetmerchant.customview.TopBar;

import android.view.View;

class RightClickListener implements View.OnClickListener {
    final TopBar topBar;

    RightClickListener(TopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        topBar.topBarClickListener.onRightClick(v);
    }
}
