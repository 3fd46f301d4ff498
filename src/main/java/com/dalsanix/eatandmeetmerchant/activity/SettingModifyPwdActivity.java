/*
 * Password change screen. Pressing the modify button runs checks in order: both fields filled, old
 * and new passwords different, new password at least 8 characters, then AppUtils.checkPassword on
 * the trimmed new password. Only when all of them pass are the old and new passwords posted to the
 * server. The eye icon switches the new-password field between masked and visible and keeps that
 * state in the view's tag. The views and setupViews are assigned and called from outside, and
 * SettingModifyPwdCallback reads the server reply.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.icon.IconFont;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.DialogUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.joanzapata.iconify.IconDrawable;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SettingModifyPwdActivity extends Activity {

    public static final String TAG = SettingModifyPwdActivity.class.getSimpleName();

    TopBar topBar;
    EditText passwordEdit;
    EditText newPasswordEdit;
    Button modifyButton;
    ImageView passwordToggle;

    Dialog loadingDialog;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void setupViews() {

        passwordToggle.setImageDrawable(new IconDrawable(SettingModifyPwdActivity.this, IconFont.eam_s_eye).colorRes(R.color.c5));
        // onClick reads this tag, not the input type, to decide which way to toggle.
        passwordToggle.setTag("hide");

        topBar.setTitle("修改密码");
        topBar.getRightButton().setVisibility(View.GONE);
        topBar.getBtn_right_itv().setVisibility(View.GONE);
        topBar.getLeftButton().setVisibility(View.VISIBLE);
        topBar.setOnClickListener(new SettingModifyPwdTopBarListener(this));

        loadingDialog = DialogUtils.createLoadingDialog(SettingModifyPwdActivity.this, "正在加载...");
        // Cancelable, so the dialog can be dismissed with back.
        loadingDialog.setCancelable(true);

    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_modify:

                // These checks use the raw text while validatePassword trims, so a field holding
                // only spaces counts as filled here.
                if (TextUtils.isEmpty(passwordEdit.getText().toString()) || TextUtils.isEmpty(newPasswordEdit.getText().toString())) {
                    ToastUtils.showToast(SettingModifyPwdActivity.this, "密码不能空");
                } else {

                    // Equal old and new passwords are rejected before the length rule is applied.
                    if (passwordEdit.getText().toString().equals(newPasswordEdit.getText().toString())) {
                        ToastUtils.showToast(SettingModifyPwdActivity.this, "设置新旧密码与旧密码相同");
                    } else if (newPasswordEdit.length() < 8) {
                        ToastUtils.showToast(SettingModifyPwdActivity.this, "密码设置最少8位");
                    } else {
                        com.orhanobut.logger.Logger.t(TAG).d("AAAAAAA---> " + validatePassword(), new Object[0]);
                        // validatePassword returns only 1 (check failed) or 3 (check passed), so
                        // one of these two branches always runs.
                        switch (validatePassword()) {
                            case 1:
                                com.orhanobut.logger.Logger.t(TAG).d("BBBBBBB", new Object[0]);
                                ToastUtils.showToast(SettingModifyPwdActivity.this, "请输入8到16位字母和数字的组合");
                                break;

                            case 3:
                                com.orhanobut.logger.Logger.t(TAG).d("CCCCCCC", new Object[0]);
                                changePassword(passwordEdit.getText().toString(), newPasswordEdit.getText().toString());
                                break;
                        }

                    }
                }

                break;
            // The eye icon is handled by this same method, which tells it apart from the modify
            // button by view id.
            case R.id.iv_login_pw_show:
                if (String.valueOf(passwordToggle.getTag()).equals("hide")) {
                    passwordToggle.setTag("show");
                    ((IconDrawable) passwordToggle.getDrawable()).colorRes(R.color.c10);
                    // Only the new-password field changes visibility; the old-password field keeps
                    // its own input type.
                    newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPasswordEdit.setSelection(newPasswordEdit.getText().length());
                } else {
                    passwordToggle.setTag("hide");
                    ((IconDrawable) passwordToggle.getDrawable()).colorRes(R.color.c5);
                    newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPasswordEdit.setSelection(newPasswordEdit.getText().length());
                }
                break;
        }
    }

    /**
     * Returns 3 when AppUtils.checkPassword(1, ...) accepts the trimmed new password, and 1
     * otherwise.
     */
    private int validatePassword() {

        String oldPassword = passwordEdit.getText().toString().trim();
        String newPassword = newPasswordEdit.getText().toString().trim();

        AppUtils.checkPassword(1, oldPassword);
        boolean newPasswordValid = AppUtils.checkPassword(1, newPassword);

        com.orhanobut.logger.Logger.t(TAG).d("isYesPWD1--> " + newPasswordValid, new Object[0]);

        if (newPasswordValid) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * The button stays disabled while the request runs, so the change cannot be sent twice; both
     * callbacks enable it again. The passwords sent are the untrimmed field text passed in from
     * onClick.
     */
    private void changePassword(String oldPwd, String newPwd) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                modifyButton.setEnabled(false);
            }
        });

        Map<String, Object> params = new HashMap<>();
        params.put("05", AppUtils.getDeviceId(SettingModifyPwdActivity.this));
        params.put("33", AppInfo.getMerchantId(SettingModifyPwdActivity.this));
        params.put("02", AppInfo.getUserId(SettingModifyPwdActivity.this));
        params.put("04", oldPwd);
        params.put("06", newPwd);

        OkHttpUtils.postString()
                .url("https://api.example:8855")
                .mediaType(RequestUtils.MEDIA_TYPE)
                .content(RequestUtils.buildRequest("MerchantC/changePwd", new com.google.gson.Gson().toJson(params)))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Re-enabled so the user can submit again.
                        modifyButton.setEnabled(true);

                        ToastUtils.showToast(SettingModifyPwdActivity.this, "修改失败，请重新提交");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        modifyButton.setEnabled(true);
                        // Whether the server accepted the change is decided by
                        // SettingModifyPwdCallback.
                        new SettingModifyPwdCallback(SettingModifyPwdActivity.this).handleModifyPwdResponse(response);
                    }
                });
    }

}
