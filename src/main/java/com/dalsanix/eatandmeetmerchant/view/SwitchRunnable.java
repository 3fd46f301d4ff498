package com.dalsanix.eatandmeetmerchant.view;

class SwitchRunnable implements Runnable {
    final SwitchView view;
    final int index;

    SwitchRunnable(SwitchView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        SwitchView.access$2900(view, index);
    }
}
