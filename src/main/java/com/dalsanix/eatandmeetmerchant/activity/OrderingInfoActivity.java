/*
 * Shows the full information for one order, including its dish list and its reservation, refund
 * and remark sections. After binding, setupViews reads the order id and request source from the
 * intent, sets the title, shows only the left top-bar button and hands clicks to
 * OrderingInfoTopBarListener. It then creates the loading dialog and calls loadDetail. loadDetail
 * posts the same OrderC/orderDetail request as the quick detail screen, but OrderingInfoCallback
 * receives the reply.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.adapter.DishOrderAdapter;
import com.dalsanix.eatandmeetmerchant.bean.DishBean;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.DialogUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderingInfoActivity extends Activity {
    public static final String TAG = OrderingInfoActivity.class.getSimpleName();
    TopBar topBar;


    ListView dishList;

    TextView orderIdView;
    TextView totalPriceView;
    TextView nameView;
    TextView phoneView;
    TextView seatsView;
    TextView reserveTimeView;
    TextView reserveNameView;
    TextView reserveAddressView;
    TextView reservePhoneView;
    ImageView dot1;
    ImageView dot2;
    AutoLinearLayout addressPhoneLayout;

    TextView orderStateView;
    AutoLinearLayout refundLayout;
    TextView refundFinishTimeView;
    TextView refundFinishStateView;
    TextView reserveTimeSecondView;
    TextView refundTimeView;
    AutoLinearLayout remarkLayout;
    TextView remarkView;


    List<DishBean> dishes;
    DishOrderAdapter dishAdapter;
    Dialog loadingDialog;
    private String orderId;
    private String reqSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void setupViews() {
        // Both extras are null when the launching intent does not carry them. They are passed to
        // the request unchanged.
        orderId = getIntent().getStringExtra("orderId");
        reqSource = getIntent().getStringExtra("reqSource");
        topBar.setTitle("订单信息");

        topBar.getRightButton().setVisibility(View.GONE);
        topBar.getBtn_right_itv().setVisibility(View.GONE);
        topBar.getLeftButton().setVisibility(View.VISIBLE);
        // One listener is set on the whole top bar. Which button was pressed is left to
        // OrderingInfoTopBarListener.
        topBar.setOnClickListener(new OrderingInfoTopBarListener(this));

        // The dialog is created before loadDetail, which shows it immediately.
        loadingDialog = DialogUtils.createLoadingDialog(this,"正在加载...");
        loadingDialog.setCancelable(true);
        loadDetail();
    }

    private void loadDetail() {
        loadingDialog.show();
        // The body pairs numeric string keys with the device id, token, user id, order id and
        // request source. Gson serializes it and RequestUtils.buildRequest wraps it with the
        // endpoint name.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("05",AppUtils.getDeviceId(this));
        data.put("33", AppInfo.getToken(this));
        data.put("02",AppInfo.getUserId(this));
        data.put("25",orderId);
        data.put("51",reqSource);
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example:8855")
                .mediaType(RequestUtils.MEDIA_TYPE)
                .content(
                        RequestUtils.buildRequest("OrderC/orderDetail",
                                new com.google.gson.Gson().toJson(data)))
                .build()
                .execute(new OrderingInfoCallback(this));
    }


}
