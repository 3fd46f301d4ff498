/*
 * List item click handler that opens an order's detail by passing the tapped row's position to
 * openOrderDetail on PaidFragment_.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;
import android.widget.AdapterView;

class PaidItemClickListener implements AdapterView.OnItemClickListener {
    final PaidFragment_ fragment;

    PaidItemClickListener(PaidFragment_ fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openOrderDetail(position);
    }
}
