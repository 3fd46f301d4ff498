/*
 * Last-item-visible listener for PaidFragment's pull-to-refresh list; its handler is empty, so
 * reaching the end loads nothing here.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PaidLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final PaidFragment fragment;

    PaidLoadMoreListener(PaidFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
    }
}
