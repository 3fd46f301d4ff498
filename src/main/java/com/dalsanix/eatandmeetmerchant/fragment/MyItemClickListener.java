/*
 * List item click handler that passes only the tapped row's position to onMenuClick on
 * MyFragment_; the clicked view and row id are ignored.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;
import android.widget.AdapterView;

class MyItemClickListener implements AdapterView.OnItemClickListener {
    final MyFragment_ fragment;


    MyItemClickListener(MyFragment_ fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onMenuClick(position);
    }
}
