/*
 * Receives a parsed list of OrderPaidBean for PaidFragment and merges it into the fragment's
 * orders according to the mode given at construction. "refresh" clears the list first, while any
 * other mode appends to it. The adapter is then notified. Success and error paths both end the
 * pull-to-refresh animation and dismiss the loading dialog if it is showing.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.content.Context;

import com.dalsanix.eatandmeetmerchant.bean.OrderPaidBean;
import com.dalsanix.eatandmeetmerchant.callback.OrderPaidCallback;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;

import java.util.List;

class PaidOrdersCallback extends OrderPaidCallback {
    final PaidFragment fragment;

    PaidOrdersCallback(PaidFragment paidFragment, Context context, final String mode) {

        super(context);
        fragment = paidFragment;
        this.mode = mode;


    }


    @Override
    public void onError(okhttp3.Call call, Exception e) {
        RequestUtils.handleError(fragment.getActivity(), null, PaidFragment.TAG, e);
        if (fragment.prl_paid != null) {
            fragment.prl_paid.onRefreshComplete();
        }

        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }

    public void handleOrdersResponse(List<OrderPaidBean> response) {
        com.orhanobut.logger.Logger.t(PaidFragment.TAG).d((new StringBuilder()).append("接口返回订单数量--> ").append(response.size()).toString(), new Object[0]);
        // mode must not be null because equals is called on it; the "add" mode sent by the pull-up
        // handler takes the append path.
        if (mode.equals("refresh")) {
            fragment.orders.clear();
        }
        fragment.orders.addAll(response);
        fragment.adapter.notifyDataSetChanged();
        if (fragment.prl_paid != null) {
            fragment.prl_paid.onRefreshComplete();
        }
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(List<OrderPaidBean> response) {
        handleOrdersResponse(response);
    }

    private final String mode;

}
