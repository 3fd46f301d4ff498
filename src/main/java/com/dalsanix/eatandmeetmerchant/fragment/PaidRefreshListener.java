/*
 * Pull-to-refresh handler for PaidFragment's order list. Both directions stamp the current date
 * and time as the last-updated label, then call loadOrders with a start value, a count and a mode.
 * Pull-up asks for the next pageSize orders, starting at the current list size, in "add" mode so
 * the reply is appended.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PaidRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PaidFragment fragment;

    PaidRefreshListener(PaidFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Pull-down passes pageNo and the current list size (a page when empty) and uses "refresh" mode, which clears
        // the list before adding the reply.
        fragment.loadOrders(String.valueOf(fragment.pageNo), fragment.orders.isEmpty() ? fragment.pageSize : String.valueOf(fragment.orders.size()), "refresh");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // With 20 orders loaded and pageSize "10", this requests start "20" and count "10".
        fragment.loadOrders(String.valueOf(fragment.orders.size()), fragment.pageSize, "add");
    }
}
