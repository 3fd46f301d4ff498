/*
 * Lets a logged-in merchant set a new password. Once the views are bound, setupViews draws the
 * lock and eye icons, hides both top-bar buttons and prepares a cancelable loading dialog. onClick
 * either flips the eye toggle between masked and visible input, or checks the trimmed password. If
 * its format passes, onClick shows the dialog and posts the password to the MerchantC/rePwd
 * endpoint, and ModifyPwdCallback handles the reply.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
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

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdActivity extends Activity {
    static final String TAG = ModifyPwdActivity.class.getSimpleName();
    Context context;
    TopBar topBar;
    ImageView lockIcon;
    EditText pwdInput;
    ImageView eyeToggle;
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void setupViews() {
        context = this;
        lockIcon.setImageDrawable(new IconDrawable(this, IconFont.eam_s_lock).colorRes(R.color.c5));
        eyeToggle.setImageDrawable(new IconDrawable(this, IconFont.eam_s_eye).colorRes(R.color.c5));
        // The tag holds the toggle state as the string "hide" or "show". onClick reads and flips
        // it, so it has to be set before the first click.
        eyeToggle.setTag("hide");

        topBar.setTitle(getResources().getString(R.string.modify_title));
        topBar.getLeftButton().setVisibility(View.GONE);
        topBar.getRightButton().setVisibility(View.GONE);

        loadingDialog = DialogUtils.createLoadingDialog(this,"正在登录...");
        loadingDialog.setCancelable(true);
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_pw_show:
                // String.valueOf turns a null tag into "null", which falls to the else branch and
                // masks the input.
                if (String.valueOf(eyeToggle.getTag()).equals("hide")) {
                    eyeToggle.setTag("show");
                    ((IconDrawable) eyeToggle.getDrawable()).colorRes(R.color.c10);
                    pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Puts the cursor back at the end of the current text after the input type has
                    // changed.
                    pwdInput.setSelection(pwdInput.getText().length());
                } else {
                    eyeToggle.setTag("hide");
                    ((IconDrawable) eyeToggle.getDrawable()).colorRes(R.color.c5);
                    pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwdInput.setSelection(pwdInput.getText().length());
                }
                break;
            case R.id.btn_login_ok:
                // Whitespace-only input counts as empty, because the text is trimmed before this
                // check. The same trimmed text is the one that is validated and sent.
                if (!TextUtils.isEmpty(pwdInput.getText().toString().trim())) {
                    // checkPasswordStrength returns only 1 or 3. A 1 shows a toast asking for a
                    // mix of 8 to 16 letters and digits. A 3 shows the loading dialog before the
                    // request is sent.
                    switch (checkPasswordStrength()) {
                        case 1:
                            ToastUtils.show(context, "请输入8到16位字母和数字的组合");
                            break;
                        case 3:
                            loadingDialog.show();
                            submitPassword();
                            break;
                    }
                } else {
                    ToastUtils.show(this, "新密码不可以为空");
                }
        }
    }

    // 3 when the password has the required format, 1 otherwise
    private int checkPasswordStrength() {
        if (AppUtils.checkFormat(1, pwdInput.getText().toString().trim()))
            return 3;
        else return 1;
    }

    private void submitPassword() {
        try {
            // The body is a map whose numeric string keys carry the user id, token, device id and
            // trimmed new password. Gson turns it into JSON, and RequestUtils.buildRequest wraps
            // that JSON together with the endpoint name before it is posted.
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("02", AppInfo.getUserId(this));
            data.put("33", AppInfo.getToken(this));
            data.put("05", AppUtils.getDeviceId(this));
            data.put("06", pwdInput.getText().toString().trim());
            OkHttpUtils
                    .postString()
                    .url("https://api.merchant.example:8855")
                    .content(
                            RequestUtils.buildRequest("MerchantC/rePwd",
                                    new com.google.gson.Gson().toJson(data)))
                    .build()
                    .execute(new ModifyPwdCallback(this));
        } catch (Exception e) {
            // Any exception thrown while building or enqueuing the request is only printed, so the
            // user gets no message from this path.
            e.printStackTrace();
        }
    }
}
