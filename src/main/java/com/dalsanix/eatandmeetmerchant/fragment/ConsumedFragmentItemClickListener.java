/*
 * Turns a tap on a consumed-orders row into a call to openOrderDetail with that row's position;
 * the id and view arguments are not used.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;
import android.widget.AdapterView;

class ConsumedFragmentItemClickListener implements AdapterView.OnItemClickListener {
    final ConsumedFragment_ fragment;

    ConsumedFragmentItemClickListener(ConsumedFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.openOrderDetail(position);
    }
}
