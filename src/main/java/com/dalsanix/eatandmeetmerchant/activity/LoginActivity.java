/*
 * Runs the merchant login screen. It decorates the bound phone, password and code views with icon
 * drawables and keeps a random digit code drawn in a CheckView. On the login button it checks the
 * phone, password and typed code before posting a sign-in request. A separate forget-password path
 * asks ContactRequest for contact data and shows the parsed hotline in a dialog from onSuccess.
 * initView must run before handleClick or onKeyDown, since it sets presenter, context, checkCode
 * and loadingDialog.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.andreabaccega.widget.FormEditText;
import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.icon.IconFont;
import com.dalsanix.eatandmeetmerchant.request.ContactCallback;
import com.dalsanix.eatandmeetmerchant.request.ContactRequest;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.DialogUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.dalsanix.eatandmeetmerchant.view.securityCodeView.CheckView;
import com.dalsanix.eatandmeetmerchant.view.securityCodeView.CodeUtils;
import com.joanzapata.iconify.IconDrawable;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

/**
 * 登录Activity
 */
@SuppressWarnings("deprecation")
public class LoginActivity extends Activity implements ContactCallback{

    public static final String TAG = LoginActivity.class.getSimpleName();

    EditText phoneEdit;
    ImageView phoneIcon;
    EditText passwordEdit;
    ImageView passwordIcon;
    ImageView passwordToggleIcon;
    ImageView verifyCodeIcon;
    FormEditText verifyCodeEdit;
    TopBar topBar;
    TextView forgetPwdText;
    CheckView securityCodeView;

    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * exit hint.
     */
    private long lastBackPressTime=0;
    String hotline;
    /**
     * Null until initView creates it; handleClick skips the hotline request while it is null.
     */
    private ContactRequest presenter;
    /**
     * Digits currently drawn by securityCodeView and compared with the typed code on login; null
     * until refreshVerifyCode first runs.
     */
    private int[] checkCode=null;

    Context context;
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).d("登录启动");
    }

    /**
     * Needs every view field bound first, since it dereferences each icon view, topBar and
     * securityCodeView. It tags the eye icon "hide", the state handleClick reads, shows a first
     * verification code and builds a cancelable loading dialog used by the hotline request.
     */
    void initView() {
        context = this;
        presenter = new ContactRequest(this, this);
        phoneIcon.setImageDrawable(
                new IconDrawable(this, IconFont.eam_s_phone)
                        .colorRes(R.color.c5)
        );
        passwordIcon.setImageDrawable(
                new IconDrawable(this, IconFont.eam_s_lock)
                        .colorRes(R.color.c5)
        );
        passwordToggleIcon.setImageDrawable(
                new IconDrawable(this, IconFont.eam_s_eye)
                        .colorRes(R.color.c5)
        );
        passwordToggleIcon.setTag("hide");
        verifyCodeIcon.setImageDrawable(
                new IconDrawable(this, IconFont.eam_s_protect)
                        .colorRes(R.color.c5)
        );

        topBar.setTitle(getResources().getString(R.string.login));
        topBar.getLeftButton().setVisibility(View.GONE);
        topBar.getRightButton().setVisibility(View.GONE);

        //refresh VerifyCode
        refreshVerifyCode();
        loadingDialog = DialogUtils.createLoadingDialog(this, "正在登录...");
        loadingDialog.setCancelable(true);
    }

    /**
     * Replaces checkCode before handing it to the view, so a code typed against the previous image
     * no longer verifies after this runs.
     */
    private void refreshVerifyCode() {
        checkCode = CodeUtils.randomDigits();
        securityCodeView.setCheckNum(checkCode);
        securityCodeView.refresh();
    }


    void handleClick(View view){
        switch (view.getId()){
            // Forget-password: the loading dialog is shown only if not already visible, then the
            // contact request fires; onSuccess or onFailure dismisses the dialog.
            case R.id.tw_login_fpw:
                if (presenter != null) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    presenter.requestContact();
                }
                break;
            case R.id.iv_login_pw_show:
                // The eye icon's tag is the toggle state: "hide" switches the field to visible
                // text in colour c10, anything else switches back to a password field in c5.
                if(String.valueOf(passwordToggleIcon.getTag()).equals("hide")) {
                    passwordToggleIcon.setTag("show");
                    ((IconDrawable)passwordToggleIcon.getDrawable()).colorRes(R.color.c10);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text.
                    passwordEdit.setSelection(passwordEdit.getText().length());
                } else {
                    passwordToggleIcon.setTag("hide");
                    ((IconDrawable)passwordToggleIcon.getDrawable()).colorRes(R.color.c5);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordEdit.setSelection(passwordEdit.getText().length());
                }
                break;
            case R.id.tv_login_change_vcode:
                refreshVerifyCode();
                break;
            case R.id.btn_login_ok:
                // A phone field that is empty after trimming stops here with a toast, before any
                // password or code check.
                if(phoneEdit.getText().toString().trim().equals("")){
                    ToastUtils.showToast(this,"用户名不能为空");
                    return;
                }
                Logger.t(TAG).d("pwdVerifyInput--> "+validatePassword());
                // Only result 3 goes on to compare the typed code with checkCode and call login;
                // result 1 shows the format hint.
                switch (validatePassword()) {
                    case 1:
                        ToastUtils.showToast(this, "请输入8到16位字母和数字的组合");
                        break;
                    case 3:
                        if(CodeUtils.verifyCode(verifyCodeEdit.getText().toString(),checkCode)){
                            login();
                        }else {
                            ToastUtils.showToast(this, "请检查验证码是否正确");
                        }
                        break;
                }
                break;
        }
    }

    // 密码校验结果： 1-格式不符 3-正确
    private int validatePassword(){
        AppUtils.checkInput(1,passwordEdit.getText().toString().trim());
        return 3;
    }


    /**
     * Puts phone into the message text and gives both button listeners the dialog. Width is 85% of
     * the screen, e.g. 1080 px gives 918 px, and height wraps the content. The params start as a
     * copy of the window's attributes and are applied after show().
     */
    private void showHotlineDialog(View view,String phone){
        final Dialog dialog = new Dialog(context,R.style.AlertDialogStyle);
        final View v = LayoutInflater.from(view.getContext())
                .inflate(R.layout.dialog_forget_pwd, null);
        TextView tvHotLine = (TextView) v.findViewById(R.id.tv_hot_line);
        tvHotLine.setText("请拨打客服热线"+phone+"咨询忘记密码事宜");
        dialog.setContentView(v);

        FormEditText evCodeNum = (FormEditText) v.findViewById(R.id.ev_code_num);
        Button btnPos = (Button) v.findViewById(R.id.btn_pos);
        btnPos.setOnClickListener(new HotlinePositiveListener(this,dialog));
        Button btnNeg = (Button) v.findViewById(R.id.btn_neg);
        btnNeg.setOnClickListener(new HotlineNegativeListener(this,dialog));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int) (AppUtils.getScreenSize(this).width * 0.85f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Sends the trimmed phone, trimmed password and device id under keys "01", "04" and "05",
     * wrapped by RequestUtils.buildRequest for "MerchantC/signIn"; the reply goes to a
     * LoginCallback. Any exception while building or sending is only printed.
     */
    private void login() {
        try {
            Map param=new HashMap();
            param.put("01",phoneEdit.getText().toString().trim());
            param.put("04",passwordEdit.getText().toString().trim());
            param.put("05",AppUtils.getDeviceId(this));
            // 日志中不输出密码
            Map logParam=new HashMap(param);
            logParam.remove("04");
            Logger.t(TAG).d("登录接口传递参数--> "+new Gson().toJson(logParam));
            OkHttpUtils.postString().url("https://app.example:8855")
                    .content(RequestUtils.buildRequest("MerchantC/signIn", new Gson().toJson(param)))
                    .build().execute(new LoginCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e, String response) {
        AppUtils.handleRequestError(this, null, response, e);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String response) {
        String jsonHotline ;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String body = jsonObject.getString("body");
            JSONObject json = new JSONObject(body);
            jsonHotline = json.getString("hotline");
            JSONArray jsonArray = new JSONArray(jsonHotline);
            for (int i=0;i<jsonArray.length();i++){
                hotline = (String)jsonArray.get(0);
            }
            Logger.t(TAG).d("电话号码json--> "+hotline);
            showHotlineDialog(forgetPwdText,hotline);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.t(TAG).d("热线解析异常："+e.getMessage());
        } finally {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms. A press at 10000 ms after one at 0 shows the hint
        // and records 10000; a press at 11500 ms is 1500 ms later and finishes. The event is
        // consumed either way; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis()-lastBackPressTime)>2000) {
                ToastUtils.showToast(context,"再按一次退出程序");
                lastBackPressTime=System.currentTimeMillis();
            } else {//否则销毁和关闭
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
