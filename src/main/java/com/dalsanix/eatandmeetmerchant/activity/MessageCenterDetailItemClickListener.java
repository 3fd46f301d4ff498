/*
 * Forwards item taps from an adapter view to the message-center detail activity, passing only the
 * tapped position; the clicked view and row id are dropped.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;
import android.widget.AdapterView;

class MessageCenterDetailItemClickListener implements AdapterView.OnItemClickListener {
    final MessageCenterDetailActivity_ activity;

    MessageCenterDetailItemClickListener(MessageCenterDetailActivity_ messageCenterDetailActivity) {
        activity = messageCenterDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(position);
    }
}
