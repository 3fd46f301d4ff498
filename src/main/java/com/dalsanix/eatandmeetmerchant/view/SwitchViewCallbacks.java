/*
 * Routes a SwitchView's open and close events into SwitchView.applyState, each with its matching
 * state constant.
 */
package com.dalsanix.eatandmeetmerchant.view;

class SwitchViewCallbacks implements SwitchView.SwitchViewListener {
    final SwitchView view;

    SwitchViewCallbacks(SwitchView view) {
        this.view = view;
    }

    @Override
    public void onSwitchClosed() {
        SwitchView.applyState(view, SwitchView.STATE_CLOSED);
    }

    @Override
    public void onSwitchOpened() {
        SwitchView.applyState(view, SwitchView.STATE_OPENED);
    }
}
