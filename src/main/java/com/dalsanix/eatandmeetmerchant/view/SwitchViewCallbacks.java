package com.dalsanix.eatandmeetmerchant.view;

class SwitchViewCallbacks implements SwitchView.SwitchViewListener {
    final SwitchView view;

    SwitchViewCallbacks(SwitchView view) {
        this.view = view;
    }

    @Override
    public void onSwitchClosed() {
        SwitchView.access$2900(view, 4);
    }

    @Override
    public void onSwitchOpened() {
        SwitchView.access$2900(view, 1);
    }
}
