/*
 * Shows the merchant's paid orders in a pull-to-refresh list and opens an order's details when an
 * item is tapped. PaidFragment_ binds the list and calls setupViews, which wires refresh and
 * load-more listeners, an empty view and an adapter over the orders list. Each time the fragment
 * becomes visible, setUserVisibleHint clears the list and shows a loading dialog that cannot be
 * cancelled. It then calls loadOrders, which posts the filter fields to the OrderC/orderList
 * request and hands the reply to PaidOrdersCallback. A local broadcast receiver for the cart
 * action is registered in onActivityCreated and unregistered in onDestroyView.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.activity.OrderingInfoActivity_;
import com.dalsanix.eatandmeetmerchant.adapter.PaidOrderAdapter;
import com.dalsanix.eatandmeetmerchant.bean.OrderPaidBean;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.DialogUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已付款页面
 */
public class PaidFragment extends Fragment {
    public static final String TAG = PaidFragment.class.getSimpleName();
    PullToRefreshListView prl_paid;// 需要加载的ListView

    List<OrderPaidBean> orders;
    PaidOrderAdapter adapter;
    /**
     * 正在加载的dialog
     */
    Dialog loadingDialog;

    /**
     * The start value sent with each load. It is sent as a string, like pageSize, because every
     * request parameter goes into a string map.
     */
    int pageNo = 0;

    String pageSize = "5";

    /**
     * 关键词
     */
    private String keyword = "";

    /**
     * 开始时间
     */
    private String startDate = "";

    /**
     * 结束时间
     */
    private String endDate = "";

    /**
     * 订单类型
     */
    private String orderType = "0";

    /**
     * A new empty list is made on each setupViews run.
     */
    private List<OrderPaidBean> pendingOrders;

    private PaidReceiver receiver;

    public static PaidFragment newInstance() {
        return PaidFragment_.builder().build();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.t(TAG).d("已付款初始化 onActivityCreated");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // A new receiver is registered on each onActivityCreated call, as the view is made;
        // onDestroyView unregisters it.
        receiver = new PaidReceiver(this);
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver made in the latest onActivityCreated call, pairing each
        // registration with one removal.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    void setupViews() {
        Logger.t(TAG).d("已付款初始化 initAfterViews");
        pendingOrders = new ArrayList<>();
        // BOTH lets the list be pulled from the top and from the bottom. Reaching the last item
        // also triggers the load-more listener.
        prl_paid.setMode(PullToRefreshBase.Mode.BOTH);
        prl_paid.setOnRefreshListener(new PaidRefreshListener(this));
        prl_paid.setOnLastItemVisibleListener(new PaidLoadMoreListener(this));

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        TextView tvEmptyDes = (TextView) view.findViewById(R.id.tv_default_des);
        tvEmptyDes.setText("没有获得数据，下拉刷新试试");
        prl_paid.setEmptyView(view);
        registerForContextMenu(prl_paid);

        orders = new ArrayList<>();
        // The adapter shares the orders list, so clearing that list and notifying the adapter
        // empties the view.
        adapter = new PaidOrderAdapter(getActivity(), orders, orderType);
        prl_paid.setAdapter(adapter);
    }

    void openOrderDetail(int position) {
        Intent intent = OrderingInfoActivity_.intent(PaidFragment.this.getActivity()).get();
        // Item positions run one ahead of the orders list: position 1 opens orders.get(0).
        intent.putExtra("orderId", orders.get(position - 1).getOrdId());
        intent.putExtra("reqSource", "");
        startActivity(intent);
    }


    /**
     * 加载已付款的订单
     *
     * @param start    开始条数
     * @param pageSize 加载多少条
     */
    final void loadOrders(String start, String pageSize, final String type) {
        // The keyword, date range and order type come from the fragment's fields. They start as
        // empty strings and "0".
        Map<String, String> params = new HashMap<>();
        params.put("05", AppUtils.getTranCode(getActivity()));
        params.put("33", AppInfo.getOperatorId(getActivity()));
        params.put("02", AppInfo.getMerchantNo(getActivity()));
        params.put("35", start);
        params.put("03", pageSize);
        params.put("25", keyword);
        params.put("47", startDate);
        params.put("48", endDate);
        params.put("21", orderType);

        // Logs the same request body that is built again for the post below.
        Logger.t(TAG).d(RequestUtils.buildRequest("OrderC/orderList", new Gson().toJson(params)));

        OkHttpUtils.postString()
                .url("https://api.example:8855")
                .mediaType(RequestUtils.MEDIA_TYPE)
                .content(RequestUtils.buildRequest("OrderC/orderList", new Gson().toJson(params)))
                .build()
                .execute(new PaidOrdersCallback(this, getActivity(), type));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The list and adapter are null until setupViews has run, so each is checked before
            // use.
            if (orders != null) {
                orders.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // A new dialog is made on every visible call and kept in loadingDialog for later
            // dismissal.
            loadingDialog = DialogUtils.createLoadingDialog(getActivity(), "正在处理...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            // Reloads from pageNo with the page size of 5.
            loadOrders(String.valueOf(pageNo), pageSize, "add");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            // The reference is cleared only when the dialog was still showing.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }
}
