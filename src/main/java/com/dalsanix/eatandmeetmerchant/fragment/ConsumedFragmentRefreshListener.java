/*
 * Drives the consumed-orders list from its two pull gestures. Both stamp the last-updated label
 * with the current date and time. Pull-down requests with type "refresh" and pull-up with type
 * "add", and the order callback uses that type to replace or append.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ConsumedFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ConsumedFragment fragment;

    ConsumedFragmentRefreshListener(ConsumedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Pull-down passes the number of loaded orders as the count, or pageSize when none are
        // loaded, so with 30 shown the reload asks for 30 from pageIndex.
        fragment.requestOrders(String.valueOf(fragment.pageIndex), fragment.orders.isEmpty() ? fragment.pageSize : String.valueOf(fragment.orders.size()), "refresh");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Pull-up passes the number of orders already loaded as the first argument, 20 when 20 are
        // shown, and pageSize as the second.
        fragment.requestOrders(String.valueOf(fragment.orders.size()), fragment.pageSize, "add");
    }
}
