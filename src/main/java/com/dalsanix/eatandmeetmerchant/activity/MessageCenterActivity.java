/*
 * Message center screen that asks the server for message statistics each time it comes to the
 * foreground and passes the reply to MessageCenterCallback. init runs once the views are bound; it
 * sets up the top bar and creates a cancelable loading dialog. Tapping row 0 opens the detail
 * screen with msgType "1", and any other row opens it with "0", which the detail screen turns into
 * its title.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalsanix.eatandmeetmerchant.adapter.MessageCenterAdapter;
import com.dalsanix.eatandmeetmerchant.bean.MessageCenterBean;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.DialogUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCenterActivity extends Activity {

    public final static String TAG = MessageCenterActivity.class.getSimpleName();

    TopBar topBar;
    ListView lv_msg_center;
    List<MessageCenterBean> msgCenterList;
    MessageCenterAdapter msgCenterAdapter;
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void init() {
        com.orhanobut.logger.Logger.t(TAG).d("xiaoxi zhongxin ");
        topBar.setTitle("消息中心");
        topBar.getRightButton().setVisibility(View.GONE);
        topBar.getBtn_right_itv().setVisibility(View.GONE);
        topBar.getLeftButton().setVisibility(View.VISIBLE);
        topBar.setOnClickListener(new MessageCenterTopBarListener(MessageCenterActivity.this));

        loadingDialog = DialogUtils.showLoadingDialog(this, "正在处理...");
        // setCancelable(true) lets the back key dismiss the dialog.
        loadingDialog.setCancelable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the statistics are fetched again after
        // returning from a detail screen. init has already run by then, during onCreate.
        loadStatInfo();
    }

    void startDetail(int position) {
        Intent intent = MessageCenterDetailActivity_.intent(this).get();
        // Row 0 maps to type "1" and every other row to type "0"; the detail screen titles "0" as
        // 订单提醒 and anything else as 系统消息.
        if (position == 0) {
            intent.putExtra("msgType", "1");
        } else {
            intent.putExtra("msgType", "0");
        }
        startActivity(intent);
    }

    private void loadStatInfo() {
        // Any exception while building or posting the request is only printed, and the screen
        // keeps whatever it already shows.
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("02", AppInfo.getDeviceId(this));
            params.put("33", AppInfo.getAppVersion(this));
            params.put("05", AppUtils.getAppChannel(this));

            // Sends only device id, app version and channel, wrapped with the MsgC/statInfoApp
            // action.
            String statInfo = RequestUtils.buildRequest("MsgC/statInfoApp", new com.google.gson.Gson().toJson(params));
            OkHttpUtils.postString().url("https://app.merchant.example:8855").content(statInfo).build().execute(new MessageCenterCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
