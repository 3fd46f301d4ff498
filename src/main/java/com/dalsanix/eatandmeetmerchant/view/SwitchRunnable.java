/*
 * Delays applying a given state to a SwitchView until the Runnable runs, then passes both to
 * SwitchView.applyState.
 */
package com.dalsanix.eatandmeetmerchant.view;

class SwitchRunnable implements Runnable {
    final SwitchView view;
    final int state;

    SwitchRunnable(SwitchView view, int state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void run() {
        SwitchView.applyState(view, state);
    }
}
