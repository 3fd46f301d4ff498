/*
 * Shows the detail of one quick order. After the views are bound, setupViews reads the order id
 * and request source from the launching intent, sets the title and top-bar buttons, and calls
 * loadDetail. loadDetail shows a loading dialog and posts an OrderC/orderDetail request, and
 * OrderQuickDetailCallback receives the reply.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.DialogUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderQuickDetailActivity extends Activity {
    public static final String TAG = OrderQuickDetailActivity.class.getSimpleName();
    TopBar topBar;

    TextView priceView;
    TextView stateView;
    TextView orderIdView;
    TextView phoneView;
    TextView timeView;
    TextView shopNameView;
    TextView shopAddressView;
    TextView shopPhoneView;

    private String orderId;
    private String reqSource;
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void setupViews() {
        // getStringExtra returns null when the extra is absent, and that null goes into the
        // request map as it is.
        orderId = getIntent().getStringExtra("orderId");
        reqSource = getIntent().getStringExtra("reqSource");

        topBar.setTitle("订单详情");

        topBar.getRightButton().setVisibility(View.GONE);
        topBar.getBtn_right_itv().setVisibility(View.GONE);
        topBar.getLeftButton().setVisibility(View.VISIBLE);
        topBar.setOnClickListener(new OrderQuickDetailTopBarListener(this));

        // The dialog must exist before loadDetail is called, because loadDetail shows it straight
        // away.
        loadingDialog = DialogUtils.createLoadingDialog(this,"正在加载...");
        loadingDialog.setCancelable(true);
        loadDetail();
    }

    private void loadDetail() {
        loadingDialog.show();
        // The map pairs numeric string keys with the device id, token, user id, order id and
        // request source. Gson serializes it and RequestUtils.buildRequest wraps it with the
        // endpoint name. This request also sets RequestUtils.MEDIA_TYPE as its media type.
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
                .execute(new OrderQuickDetailCallback(this));
    }

}
