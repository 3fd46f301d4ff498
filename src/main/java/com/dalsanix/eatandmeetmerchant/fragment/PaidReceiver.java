/*
 * Broadcast receiver tied to a PaidFragment; its onReceive is empty, so any intent delivered to it
 * changes nothing.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PaidReceiver extends BroadcastReceiver {
    final PaidFragment fragment;


    PaidReceiver(PaidFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
