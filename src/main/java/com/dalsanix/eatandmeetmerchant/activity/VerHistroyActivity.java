/*
 * Shows the verification history list, which can be pulled from both ends to refresh. Records are
 * requested each time the screen resumes and on every pull, always through loadRecords. That
 * method posts the request and gives the reply to VerHistoryCallback together with this activity.
 * Tapping a row opens the order detail screen for that record. setupViews must have run before
 * onResume, because loadRecords shows the dialog it creates.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.adapter.VerifyHistoryAdapter;
import com.dalsanix.eatandmeetmerchant.bean.VeriHistroyBean;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.DialogUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VerHistroyActivity extends Activity {

    public static final String TAG = VerHistroyActivity.class.getSimpleName();

    PullToRefreshListView refreshListView;
    TopBar topBar;
    List<VeriHistroyBean> records;
    VerifyHistoryAdapter recordAdapter;
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the order detail screen fetches the list
        // again.
        loadRecords();
    }

    void setupViews() {
        topBar.setTitle(getResources().getString(R.string.act_verhistroy_title));
        topBar.setOnClickListener(new VerHistoryTopBarListener(this));
        // Both a pull at the top and a pull at the bottom go through reload and fetch the whole
        // list again; the request carries no paging parameter.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }
        });
        // Reaching the last item is handled separately, by VerHistoryLoadMoreListener.
        refreshListView.setOnLastItemVisibleListener(new VerHistoryLoadMoreListener(this));

        View emptyView = LayoutInflater.from(VerHistroyActivity.this).inflate(R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_default_des)).setText("没有获得数据，下拉刷新试试");
        refreshListView.setEmptyView(emptyView);
        registerForContextMenu(refreshListView);

        loadingDialog = DialogUtils.createLoadingDialog(VerHistroyActivity.this, "正在加载...");
        // Cancelable, so back can dismiss it while a request is pending.
        loadingDialog.setCancelable(true);
    }

    void openOrderDetail(int position) {
        Intent intent = OrderingInfoActivity_.intent(VerHistroyActivity.this).get();
        // The click position is one higher than the record index, so position 1 opens
        // records.get(0).
        intent.putExtra("orderId", records.get(position - 1).getOrderId());
        intent.putExtra("reqSource", "code");
        startActivity(intent);
    }

    private void loadRecords() {
        // Shown before each request; it is only non-null after setupViews.
        loadingDialog.show();

        Map<String, Object> params = new HashMap<>();
        params.put("05", AppUtils.getDeviceId(VerHistroyActivity.this));
        params.put("33", AppInfo.getMerchantId(VerHistroyActivity.this));
        params.put("02", AppInfo.getUserId(VerHistroyActivity.this));
        OkHttpUtils.postString()
                .url("https://api.example:8855")
                .mediaType(RequestUtils.MEDIA_TYPE)
                .content(RequestUtils.buildRequest("MerchantC/conRecord", new com.google.gson.Gson().toJson(params)))
                .build()
                .execute(new VerHistoryCallback(VerHistroyActivity.this, VerHistroyActivity.this));
    }

    /**
     * The subclass overrides this to run on the UI thread; reload, and so every pull, reaches
     * loadRecords through it.
     */
    void refresh() {
        loadRecords();
    }

    void reload() {
        refresh();
    }

}
