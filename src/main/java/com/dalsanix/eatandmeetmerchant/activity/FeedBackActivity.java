/*
 * Feedback screen. Once views are bound, setupViews configures the top bar and a cancelable
 * loading dialog, and onClick checks the text and posts it. The request carries user, device and
 * merchant identifiers along with the trimmed content. FeedBackCallback dismisses the dialog and
 * finishes the screen only on a success status.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.DialogUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈界面
 * 输入反馈内容后提交
 */
public class FeedBackActivity extends Activity {

    public static final String TAG = FeedBackActivity.class.getSimpleName();

    /**
     * These fields are bound by the subclass's onViewChanged before setupViews runs.
     */
    TopBar topBar;
    EditText feedbackEdit;
    Button submitButton;

    /**
     * Package-private so FeedBackCallback can dismiss it.
     */
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void setupViews() {
        topBar.setTitle("意见反馈");
        topBar.getRightButton().setVisibility(View.GONE);
        topBar.getBtn_right_itv().setVisibility(View.GONE);
        topBar.getLeftButton().setVisibility(View.VISIBLE);
        topBar.setOnClickListener(new FeedBackTopBarListener(this));

        loadingDialog = DialogUtils.createLoadingDialog(FeedBackActivity.this, "正在提交...");
        // Cancelable, so the user can close it while the request is pending; the reply is still
        // handled afterwards.
        loadingDialog.setCancelable(true);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String content = feedbackEdit.getText().toString().trim();
                // Input that is empty after trimming, such as only spaces, is rejected before any
                // request.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(FeedBackActivity.this, "请输入反馈内容");
                } else {
                    submitFeedback(content);
                }
                break;
        }
    }

    private void submitFeedback(String content) {
        // The dialog is not shown on a finishing activity or shown again while already up; the
        // request is sent in either case.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // The values are serialized with Gson into the JSON that buildRequest wraps with the
        // MerchantC/feedback action.
        Map<String, Object> params = new HashMap<>();
        params.put("02", AppInfo.getUserId(FeedBackActivity.this));
        params.put("05", AppUtils.getDeviceId(FeedBackActivity.this));
        params.put("33", AppInfo.getMerchantId(FeedBackActivity.this));
        params.put("40", content);

        OkHttpUtils.postString()
                .url("https://api.example:8855")
                .mediaType(RequestUtils.MEDIA_TYPE)
                .content(RequestUtils.buildRequest("MerchantC/feedback", new com.google.gson.Gson().toJson(params)))
                .build()
                .execute(new FeedBackCallback(this));
    }
}
