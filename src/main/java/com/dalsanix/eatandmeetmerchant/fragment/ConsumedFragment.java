/*
 * Shows a paged list of orders in a pull-to-refresh list view and opens OrderQuickDetailActivity_
 * with a chosen order's id. initList turns on both refresh directions and sets up the empty view
 * and an adapter over the orders list. Each time the fragment is told it is visible, it clears the
 * rows, shows a non-cancelable progress dialog and calls requestOrders.
 * ConsumedFragmentOrderCallback receives the reply along with the activity and the type add, and
 * onDestroy dismisses the dialog if it is still showing.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.activity.OrderQuickDetailActivity_;
import com.dalsanix.eatandmeetmerchant.adapter.ConsumedOrderAdapter;
import com.dalsanix.eatandmeetmerchant.bean.OrderPaidBean;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.DialogUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件：ConsumedFragment.java
 * 描述：消费凭证Fragment
 */
public class ConsumedFragment extends Fragment {

    public final static String TAG = ConsumedFragment.class.getSimpleName();

    /**
     * orders and adapter stay null until initList runs, which is why setUserVisibleHint checks
     * them before use.
     */
    PullToRefreshListView listView;

    List<OrderPaidBean> orders;
    ConsumedOrderAdapter adapter;

    Dialog progressDialog;

    /**
     * Sent as the start value of the request made on each visible hint, after String.valueOf turns
     * it into text.
     */
    int pageIndex = 0;
    String pageSize = "5";

    private String keyword = "";
    private String startDate = "";
    private String endDate = "";

    private String orderType = "1";

    public static ConsumedFragment newInstance() {
        return ConsumedFragment_.newBuilder().build();
    }

    void initList() {
        // Turns on both pull-down and pull-up gestures. Reaching the last item also calls
        // ConsumedFragmentLoadStartListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setOnRefreshListener(new ConsumedFragmentRefreshListener(this));
        listView.setOnLastItemVisibleListener(new ConsumedFragmentLoadStartListener(this));

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_default_des)).setText("没有获得验证历史数据，下拉刷新试试");
        listView.setEmptyView(emptyView);
        registerForContextMenu(listView);

        // The adapter wraps this same list, so changing orders and then calling
        // notifyDataSetChanged updates the rows.
        orders = new ArrayList<>();
        adapter = new ConsumedOrderAdapter(getActivity(), orders);
        listView.setAdapter(adapter);
    }

    /**
     * position is shifted down by one before indexing orders, so position 1 opens the first order.
     * Position 0, or a position past the list size, throws IndexOutOfBoundsException.
     */
    void openOrderDetail(int position) {
        Intent intent = OrderQuickDetailActivity_.intent(getActivity()).get();
        intent.putExtra("orderId", orders.get(position - 1).getOrdId());
        intent.putExtra("reqSource", "");
        startActivity(intent);
    }

    /**
     * Posts the session, user, position, paging, keyword, date range and order type as JSON. type
     * is not sent and only tells the callback how to apply the result.
     */
    final void requestOrders(final String start, final String pageSize, final String type) {
        Map<String, Object> data = new HashMap<>();
        data.put("05", AppUtils.getSessionId(getActivity()));
        data.put("33", AppInfo.getUserId(getActivity()));
        data.put("02", AppInfo.getPositionId(getActivity()));
        data.put("35", start);
        data.put("03", pageSize);
        data.put("25", keyword);
        data.put("47", startDate);
        data.put("48", endDate);
        data.put("21", orderType);


        OkHttpUtils
                .postString()      // 【RequestCall类型】
                .url("https://server.example:8855")
                .mediaType(RequestUtils.MEDIA_TYPE)
                .content(RequestUtils.buildRequest("OrderC/orderList", new com.google.gson.Gson().toJson(data)))
                .build()
                .execute(new ConsumedFragmentOrderCallback(this, getActivity(), type));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visible hint discards the old rows and requests page pageIndex again with the type
        // add.
        if (isVisibleToUser) {
            if (orders != null) {
                orders.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // A new dialog is created on every visible hint and replaces the reference to the
            // previous one.
            progressDialog = DialogUtils.createProgressDialog(getActivity(), "正在处理...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            requestOrders(
                    String.valueOf(pageIndex),
                    pageSize,
                    "add"
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a showing dialog is dismissed, and the reference is cleared only then.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
