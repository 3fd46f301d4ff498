/*
 * Screen fragment that offers manual code entry, QR scanning, marketing data, verification history
 * and a trainer check. Its subclass HomeFragment_ binds the views and then calls initView, which
 * sets up the top bar and loading dialog, starts a version check and loads shop info. Each
 * onStart, and each time the tab becomes visible, it queries message stats and training status
 * again. Every server call builds a map of account, session id and channel values and serializes
 * it with Gson. RequestUtils.buildRequest wraps that JSON with an endpoint name, OkHttpUtils posts
 * it, and a callback holding this fragment receives the reply. As the VersionCallback, it gets the
 * version check result in onSuccess or onFailure.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.andreabaccega.widget.FormEditText;
import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.activity.CaptureActivity;
import com.dalsanix.eatandmeetmerchant.activity.MarketingDataActivity_;
import com.dalsanix.eatandmeetmerchant.activity.VerHistroyActivity_;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.request.VersionCallback;
import com.dalsanix.eatandmeetmerchant.request.VersionRequest;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.DialogUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.dalsanix.eatandmeetmerchant.util.TrainingBadge;
import com.dalsanix.eatandmeetmerchant.view.BottomTwoButtonDialog;
import com.dalsanix.eatandmeetmerchant.view.DownloadDialog;
import com.google.gson.Gson;
import com.joanzapata.iconify.widget.IconTextView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements VersionCallback {

    public static final String LOG_TAG = HomeFragment.class.getSimpleName();
    /**
     * These view references stay null until HomeFragment_ assigns them in onViewChanged, and its
     * onDestroyView clears them again, so use them only while the view exists.
     */
    ImageView scanImage;
    ImageView codeImage;
    TopBar topBar;
    AutoRelativeLayout historyLayout;
    AutoRelativeLayout marketingLayout;
    Dialog codeDialog;

    String agentName;
    Dialog loadingDialog;
    private VersionRequest versionRequest;
    /**
     * This holds the last code accepted by the input dialog. validateCode takes no argument and
     * reads it, so it must be set before that call.
     */
    String consumeCode;
    Dialog trainDialog;
    String enteredAgentName;

    /**
     * Returns the HomeFragment_ subclass, which is the type that binds views; a plain HomeFragment
     * would keep its view fields null.
     */
    public static HomeFragment newInstance() {
        return HomeFragment_.builder().build();
    }

    /**
     * HomeFragment_ calls this after binding, so topBar is already set here.
     */
    void initView() {
        topBar.getRightButton().setVisibility(View.VISIBLE);
        topBar.getBtn_right_itv().setVisibility(View.VISIBLE);
        topBar.getLeftButton().setVisibility(View.VISIBLE);
        topBar.getLeftButton().setTextColor(getResources().getColor(R.color.white));
        topBar.setOnClickListener(new HomeTopBarListener(this));

        // Created once here and reused; onFailure dismisses it only when it is currently showing.
        loadingDialog = DialogUtils.createLoadingDialog(getActivity(), "正在验证...");
        loadingDialog.setCancelable(true);

        // The version reply comes back to this fragment through onSuccess or onFailure.
        versionRequest = new VersionRequest(getActivity(), this);
        if (versionRequest != null) {
            versionRequest.requestVersion();
        }
        loadShopInfo();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both queries run on every start and again in setUserVisibleHint when the tab is shown,
        // so the same requests can go out twice in a row.
        queryMessageStat();
        checkTrainStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Routes taps by view id. The code image opens the input dialog, the scan image opens
     * CaptureActivity once camera access allows it, and the two layouts start their activities.
     * Other ids are ignored.
     */
    void handleClick(View view) {
        switch (view.getId()) {
            //输码验证
            case R.id.iv_code:
                Logger.t(LOG_TAG).d("输码验证");
                showCodeDialog(codeImage);
                break;
            //扫码验证
            case R.id.iv_scan:
                Logger.t(LOG_TAG).d("扫码验证");
                // From Android M on, camera permission is checked at runtime. If it is not
                // granted, the request (code 1) is made and this tap ends without opening the
                // scanner, so the user must tap again after granting. If it is granted, the
                // scanner starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA);
                    if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA},
                                1);
                        return;
                    } else {
                        Logger.t(LOG_TAG).d("相机权限已经被授予");
                        Intent startScan = new Intent(getActivity(), CaptureActivity.class);
                        startActivity(startScan);
                        return;
                    }
                }

                // Below Android M, permissions are granted at install, so only
                // AppUtils.isCameraEnabled decides between opening the scanner and a toast asking
                // for the camera.
                if (AppUtils.isCameraEnabled()) {
                    Intent startScan = new Intent(getActivity(), CaptureActivity.class);
                    startActivity(startScan);
                } else {
                    ToastUtils.showToast(getActivity(), "请开启相机功能");
                }
                break;
            //营销数据
            case R.id.arl_markting:
                MarketingDataActivity_.intent(getActivity()).start();
                break;
            //查看验证历史
            case R.id.arl_histroy:
                Logger.t(LOG_TAG).d("查看验证历史");
                VerHistroyActivity_.intentBuilder(getActivity()).start();
                break;

            default:
                break;
        }
    }

    /**
     * Builds a fresh dialog on each call and stores it in codeDialog, replacing any earlier one;
     * the passed view only supplies the context for inflation.
     */
    private void showCodeDialog(View view) {
        codeDialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_input_code, null);
        codeDialog.setContentView(contentView);

        final FormEditText codeView = (FormEditText) contentView.findViewById(R.id.ev_code_num);

        Button pos = (Button) contentView.findViewById(R.id.btn_pos);
        pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String codeNum = codeView.getText().toString();

                // Input shorter than six characters gets an error on the field and nothing is
                // sent; any string of six or more passes this check.
                if (codeNum.length() < 6) {
                    codeView.setError("请输入六位有效数字");
                    return;
                }

                // Stored before the network check so validateCode can read it.
                consumeCode = codeNum;

                // When offline, the code stays stored but is not sent, and a toast reports that
                // the network is unavailable.
                if (AppUtils.isOnline(getActivity())) {
                    validateCode();
                } else {
                    ToastUtils.showToast(getActivity(), "当前网络不可用");
                }
            }
        });

        Button neg = (Button) contentView.findViewById(R.id.btn_neg);
        neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeDialog.dismiss();
            }
        });

        // Starts from the window's current attributes so that only width and height change. Width
        // is 85% of the screen; for example, a screen 1080 px wide gives (int)(1080 * 0.85) = 918
        // px.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(codeDialog.getWindow().getAttributes());
        params.width = (int) (AppUtils.getScreenSize(getActivity()).width * 0.85f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        codeDialog.show();
        codeDialog.getWindow().setAttributes(params);
    }

    // 验证码提交服务器验证
    void validateCode() {

        // The usual account, session and channel values plus consumeCode under its own key;
        // VerifyCodeCallback receives the reply to MerchantC/validCode.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("02", AppInfo.getAccount(getActivity()));
        requestMap.put("33", AppInfo.getSessionId(getActivity()));
        requestMap.put("05", AppUtils.getAppChannel(getActivity()));
        requestMap.put("46", consumeCode);

        String json = new Gson()
                .toJson(requestMap);
        OkHttpUtils
                .postString()
                .url("https://api.backend.example:8855")
                .content(RequestUtils.buildRequest("MerchantC/validCode", json))
                .build().execute(new VerifyCodeCallback(HomeFragment.this));
    }

    // 商家信息
    private void loadShopInfo() {

        // Same three values without a code, sent to RestaurantC/myInfo; ShopHeaderCallback handles
        // the reply.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("02", AppInfo.getAccount(getActivity()));
        requestMap.put("33", AppInfo.getSessionId(getActivity()));
        requestMap.put("05", AppUtils.getAppChannel(getActivity()));

        String json = new Gson().toJson(requestMap);
        OkHttpUtils
                .postString()
                .url("https://api.backend.example:8855")
                .content(RequestUtils.buildRequest("RestaurantC/myInfo", json))
                .build().execute(new ShopHeaderCallback(HomeFragment.this));
    }

    private void queryMessageStat() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("05", AppUtils.getAppChannel(getActivity()));
        requestMap.put("33", AppInfo.getSessionId(getActivity()));
        requestMap.put("02", AppInfo.getAccount(getActivity()));

        String json = new Gson().toJson(requestMap);
        // Unlike the other requests here, this one sets its media type explicitly from
        // RequestUtils.mediaType.
        OkHttpUtils.postString().url("https://api.backend.example:8855")
                .mediaType(RequestUtils.mediaType)
                .content(RequestUtils.buildRequest("MsgC/queryStatApp", json))
                .build().execute(new UnreadMessageCallback(HomeFragment.this));
    }

    /**
     * Mirrors showCodeDialog for the trainer input. A fresh dialog goes into trainDialog, and
     * AgentNameSubmitListener handles submit with the input field. HomeCloseClickListener handles
     * close, and the width is again 85% of the screen.
     */
    private void showTrainDialog(View view) {

        trainDialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_input_train, null);
        trainDialog.setContentView(contentView);


        final FormEditText agentNameView = (FormEditText) contentView.findViewById(R.id.ev_train);

        Button pos = (Button) contentView.findViewById(R.id.btn_pos);
        pos.setOnClickListener(new AgentNameSubmitListener(this, agentNameView));


        Button neg = (Button) contentView.findViewById(R.id.btn_neg);
        neg.setOnClickListener(new HomeCloseClickListener(this));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(trainDialog.getWindow().getAttributes());
        params.width = (int) (AppUtils.getScreenSize(getActivity()).width * 0.85f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        trainDialog.show();
        trainDialog.getWindow().setAttributes(params);
    }

    // 商家培训状态
    private void checkTrainStatus() {
        // Asks MerchantC/isTrained for the training status; HomeAgentNameCallback gets the reply.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("02", AppInfo.getAccount(getActivity()));
        requestMap.put("33", AppInfo.getSessionId(getActivity()));
        requestMap.put("05", AppUtils.getAppChannel(getActivity()));

        String json = new Gson().toJson(requestMap);
        OkHttpUtils
                .postString()
                .url("https://api.backend.example:8855")
                .content(RequestUtils.buildRequest("MerchantC/isTrained", json))
                .build().execute(new HomeAgentNameCallback(HomeFragment.this));
    }

    /**
     * A null or empty trainer marks the label as not trained. Otherwise the trainer is saved
     * through AppInfo and the label reads trained. Unlike applyTrainResult, it never opens the
     * dialog or adds a badge.
     */
    final void updateTrainStatus(IconTextView target, String trainer) {
        if (TextUtils.isEmpty(trainer)) {
            target.setText("未培训");
        } else {
            AppInfo.saveTrainNo(getActivity(), trainer);
            target.setText("已培训");
        }
    }

    // 商家培训状态刷新
    final void refreshTrainStatus() {
        // Sends the same isTrained request as checkTrainStatus, but TrainStatusCallback receives
        // the reply instead.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("02", AppInfo.getAccount(getActivity()));
        requestMap.put("33", AppInfo.getSessionId(getActivity()));
        requestMap.put("05", AppUtils.getAppChannel(getActivity()));

        String json = new Gson().toJson(requestMap);
        OkHttpUtils
                .postString()
                .url("https://api.backend.example:8855")
                .content(RequestUtils.buildRequest("MerchantC/isTrained", json))
                .build().execute(new TrainStatusCallback(HomeFragment.this));
    }

    // 培训填写结果
    final void applyTrainResult(IconTextView target, String trainer) {
        // An empty trainer marks the label untrained and also opens the trainer dialog, using the
        // label's context. A non-empty trainer is saved, then read back from AppInfo to build a
        // TrainingBadge bound to the label.
        if (TextUtils.isEmpty(trainer)) {
            target.setText("未培训");
            showTrainDialog(target);
        } else {
            AppInfo.saveTrainNo(getActivity(), trainer);
            target.setText("已培训");

            String trainNo = AppInfo.getTrainNo(getActivity());
            TrainingBadge badge = new TrainingBadge(getActivity(), trainNo);
            badge.bindTo(target);
        }
    }

    // 商家培训填写
    void submitTraining(String trainer) {
        // Adds the trainer under its own key to the usual three values; ChangeTrainerCallback also
        // receives the same trainer value.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("02", AppInfo.getAccount(getActivity()));
        requestMap.put("33", AppInfo.getSessionId(getActivity()));
        requestMap.put("05", AppUtils.getAppChannel(getActivity()));
        requestMap.put("61", trainer);

        String json = new Gson().toJson(requestMap);
        OkHttpUtils
                .postString()
                .url("https://api.backend.example:8855")
                .content(RequestUtils.buildRequest("MerchantC/merchantTraining", json))
                .build().execute(new ChangeTrainerCallback(HomeFragment.this, trainer));
    }

    /**
     * Errors are shown through AppUtils.showError, and the loading dialog is dismissed only if it
     * is showing, so a failure with no dialog visible does nothing more.
     */
    @Override
    public void onFailure(Call call, Exception e, String message) {
        AppUtils.showError(getActivity(), null, message, e);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The reply nests JSON: the outer object's body field is itself a JSON string holding version,
     * url and type. The update dialog appears only when the installed version code is lower than
     * the server version. For example, installed 12 with server "13" shows it, while "12" or "11"
     * shows nothing.
     */
    @Override
    public void onSuccess(String json) {
        try {
            JSONObject rawObject = new JSONObject(json);
            String body = rawObject.getString("body");

            JSONObject vbody = new JSONObject(body);
            int serVersion = Integer.parseInt(vbody.getString("version"));
            String downloadLink = vbody.getString("url");
            String updateType = vbody.getString("type");

            Logger.t(LOG_TAG).d("SerVersion:" + serVersion + ",versionCode" + AppUtils.getVersionCode(getActivity()));
            if (AppUtils.getVersionCode(getActivity()) < serVersion) {

                View downloadApk = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_download_apk, null);
                TextView updateText = (TextView) downloadApk.findViewById(R.id.update_content);
                updateText.setText("");

                BottomTwoButtonDialog dialog = new BottomTwoButtonDialog();
                // The positive button gets the download link and the negative one gets the update
                // type. A JSONException is printed and no dialog appears.
                dialog.create(getActivity()).setTitle("发现新版本，现在就去下载！")
                        .addContent(downloadApk)
                        .setPositiveListener(new NetworkClickListener(this, downloadLink))
                        .setNegativeListener(new ExitClickListener(this, updateType))
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the link and a fixed apk file name to DownloadDialog.showAndDownload.
     */
    void showApkDownload(String downloadLink) {

        DownloadDialog dialog = new DownloadDialog(getActivity())
                .build();
        dialog.showAndDownload(downloadLink, "餐厅助手.apk");
    }

    /**
     * Runs the same two queries as onStart whenever the tab becomes visible; hiding it triggers
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            queryMessageStat();
            checkTrainStatus();
        }
    }
}
