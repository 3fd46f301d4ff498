/*
 * Settings screen with a change-password menu entry, a push switch and a logout button. The views
 * are assigned and setupViews is called from outside, after the layout is set, so the methods here
 * assume topBar, listView and switchView are present. setupViews builds the one-item menu,
 * attaches the switch listener and at once asks the server for the current switch state. Switch
 * toggles and logout each serialise a parameter map, wrap it with RequestUtils.buildRequest and
 * hand the reply to a separate callback class. Logout shares the loading dialog, which is dropped
 * in onDestroy.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.adapter.SettingAdapter;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.DialogUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.dalsanix.eatandmeetmerchant.view.AlertDialogBuilder;
import com.dalsanix.eatandmeetmerchant.view.SwitchView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SettingActivity extends Activity {

    public static final String TAG = SettingActivity.class.getSimpleName();
    TopBar topBar;
    ListView listView;
    SwitchView switchView;
    Button exitButton;
    private List<String> menuItems;
    private SettingAdapter menuAdapter;
    /**
     * Created in setupViews and set to null in onDestroy; the network callbacks check for null
     * before dismissing it.
     */
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void setupViews() {
        topBar.setTitle("设置");
        topBar.getRightButton().setVisibility(View.GONE);
        topBar.getBtn_right_itv().setVisibility(View.GONE);
        topBar.getLeftButton().setVisibility(View.VISIBLE);
        topBar.setOnClickListener(new SettingTopBarListener(this));

        // Cancelable, so the user can dismiss it with back while a request is still running.
        loadingDialog = DialogUtils.createLoadingDialog(SettingActivity.this, "正在处理...");
        loadingDialog.setCancelable(true);

        // Menu order must match onMenuItemSelected, where index 0 opens the password screen.
        menuItems = new ArrayList<String>();
        menuItems.add("修改密码");

        menuAdapter = new SettingAdapter(SettingActivity.this, menuItems);
        listView.setAdapter(menuAdapter);

        setSwitchListener();

        // The switch stays disabled until this request answers; a failed request closes the
        // screen.
        loadButtonStats();

    }

    /**
     * Only the exit button is handled. It asks for confirmation first, and the negative button
     * just closes the dialog.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                new AlertDialogBuilder(SettingActivity.this)
                        .init()
                        .setMessage("确认要退出吗？")
                        .setMessageColor(Color.parseColor("#666666"))
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                logout();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                        .show();
                break;
        }
    }

    /**
     * The position comes straight from the list click, so it indexes menuItems directly.
     */
    void onMenuItemSelected(int position) {
        switch (position) {
            case 0:
                SettingModifyPwdActivity_.intentBuilder(this).start();
                break;
        }
    }

    private void setSwitchListener() {
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            // Turning the switch on sends flag "0" and turning it off sends "1". The view is
            // toggled before the server answers.
            @Override
            public void toggleToOn(View view) {
                switchView.toggleSwitch(true);
                pushFlag("0");
            }

            @Override
            public void toggleToOff(View view) {
                switchView.toggleSwitch(false);
                pushFlag("1");
            }
        });
    }

    final void logout() {

        // The dialog is not shown for a finishing activity, or after onDestroy has cleared it.
        if (!isFinishing() && loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        // The map is turned into JSON with Gson and wrapped by RequestUtils.buildRequest together
        // with the endpoint name.
        Map<String, Object> params = new HashMap<>();
        params.put("05", AppUtils.getDeviceId(SettingActivity.this));
        params.put("33", AppInfo.getMerchantId(SettingActivity.this));
        params.put("02", AppInfo.getUserId(SettingActivity.this));

        OkHttpUtils.postString()
                .url("https://api.example:8855")
                .mediaType(RequestUtils.MEDIA_TYPE)
                .content(RequestUtils.buildRequest("MerchantC/signOut", new com.google.gson.Gson().toJson(params)))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The same guard again, because the reply can arrive after onDestroy has
                        // nulled the dialog.
                        if (!isFinishing() && loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        ToastUtils.showToast(SettingActivity.this, "退出登录失败，请重新登录");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!isFinishing() && loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Reading the reply is left to LogoutCallback; this method only shows and
                        // hides the dialog.
                        new LogoutCallback(SettingActivity.this).handleLogoutResponse(response);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingDialog = null;
    }

    void pushFlag(final String flag) {

        // Disabling the switch keeps a second toggle from being sent while this request is
        // pending.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switchView.setEnabled(false);
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("02", AppInfo.getUserId(SettingActivity.this));
        params.put("05", AppUtils.getDeviceId(SettingActivity.this));
        params.put("33", AppInfo.getMerchantId(SettingActivity.this));
        params.put("21", flag);
        params.put("56", AppInfo.getToken(SettingActivity.this));
        params.put("57", "Android");
        com.orhanobut.logger.Logger.t(TAG).d("参数--> " + params.toString(), new Object[0]);

        OkHttpUtils.postString()
                .url("https://api.example:8855")
                .content(RequestUtils.buildRequest("MerchantC/pushFlag", new com.google.gson.Gson().toJson(params)))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Re-enables the switch and puts it back where it was. Flag "0" (switched
                        // on) gives toggleSwitch(false); flag "1" gives toggleSwitch(true).
                        switchView.setEnabled(true);
                        switchView.toggleSwitch(!"0".equals(flag));
                        ToastUtils.showToast(SettingActivity.this, "设置失败，请重新操作");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        switchView.setEnabled(true);
                        // After a reply the switch keeps its new position, and SettingFlagCallback
                        // gets the flag to judge the response.
                        new SettingFlagCallback(SettingActivity.this, flag).handleFlagResponse(response);
                    }
                });

    }

    /**
     * Asks for the current push setting; called once, from setupViews.
     */
    private void loadButtonStats() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switchView.setEnabled(false);
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("02", AppInfo.getUserId(SettingActivity.this));
        params.put("05", AppUtils.getDeviceId(SettingActivity.this));
        params.put("33", AppInfo.getMerchantId(SettingActivity.this));
        params.put("56", AppInfo.getToken(SettingActivity.this));
        params.put("57", "Android");
        com.orhanobut.logger.Logger.t(TAG).d("参数--> " + params.toString(), new Object[0]);

        OkHttpUtils.postString()
                .url("https://api.example:8855")
                .content(RequestUtils.buildRequest("MsgC/buttonStat", new com.google.gson.Gson().toJson(params)))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A failed lookup closes the whole settings screen rather than leaving the
                        // switch disabled.
                        finish();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        switchView.setEnabled(true);
                        // The switch is enabled before PushFlagCallback handles the reply.
                        new PushFlagCallback(SettingActivity.this).handlePushFlagResponse(response);
                    }
                });

    }
}
