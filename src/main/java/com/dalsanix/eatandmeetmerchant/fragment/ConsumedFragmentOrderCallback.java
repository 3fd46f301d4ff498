/*
 * Receives the paid-order list requested by the consumed fragment and merges it into the
 * fragment's orders, then ends the list refresh and closes any showing progress dialog. The type
 * given at construction decides the merge: "refresh" replaces the list and any other value appends
 * to it. On a failed request the error goes to RequestUtils and the same cleanup runs, leaving
 * orders unchanged.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.content.Context;

import okhttp3.Call;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.bean.OrderPaidBean;
import com.dalsanix.eatandmeetmerchant.callback.OrderPaidCallback;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;

import java.util.List;

class ConsumedFragmentOrderCallback extends OrderPaidCallback {
    final ConsumedFragment fragment;
    final String requestType;

    ConsumedFragmentOrderCallback(ConsumedFragment fragment, Context context, String type) {
        super(context);
        this.fragment = fragment;
        this.requestType = type;
    }

    @Override
    public void onResponse(List<OrderPaidBean> response) {
        handleOrderResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        RequestUtils.handleError(fragment.getActivity(), null, ConsumedFragment.TAG, e);
        if (this.fragment.listView != null) {
            this.fragment.listView.onRefreshComplete();
        }
        if (this.fragment.progressDialog != null && this.fragment.progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
        }
    }

    public void handleOrderResponse(List<OrderPaidBean> orderList) {
        Logger.t(ConsumedFragment.TAG).d("闪付接口返回订单数量--> " + orderList.size(), new Object[0]);
        // A null type throws here. With 5 orders held and 3 returned, "refresh" leaves 3 and "add"
        // leaves 8.
        if (this.requestType.equals("refresh")) {
            this.fragment.orders.clear();
        }
        this.fragment.orders.addAll(orderList);
        this.fragment.adapter.notifyDataSetChanged();
        if (this.fragment.listView != null) {
            this.fragment.listView.onRefreshComplete();
        }
        if (this.fragment.progressDialog != null && this.fragment.progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
        }
    }
}
