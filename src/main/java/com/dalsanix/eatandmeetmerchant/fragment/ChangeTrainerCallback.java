/*
 * Handles the reply to a request that changes the merchant's training representative for
 * HomeFragment. On status 0 the top bar's left button is shown with the trained text in white, and
 * the agentName given at construction is saved through AppInfo. Any other status shows the mapped
 * error code as a toast. For the code RES_TRAINED the button text is also set to trained. The
 * loading dialog is dismissed whatever the outcome: in onError, and in the finally block of
 * onResponse.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

class ChangeTrainerCallback extends StringCallback {

    final HomeFragment fragment;

    /**
     * The name the caller asked to set. It is only persisted when the server answers with status
     * 0.
     */
    final String agentName;

    ChangeTrainerCallback(HomeFragment fragment, String agentName) {
        this.fragment = fragment;
        this.agentName = agentName;
    }

    @Override
    public void onError(Call call, Exception e) {
        Logger.t(HomeFragment.LOG_TAG).d("修改培训代表失败--> " + e.getMessage());
        // The dialog may already be gone or never shown, so it is checked before dismissing.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(String response) {
        Logger.t(HomeFragment.LOG_TAG).d("修改培训代表成功--> " + response);
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            if (status == 0) {
                fragment.topBar.getLeftButton().setVisibility(View.VISIBLE);
                fragment.topBar.getLeftButton().setText(R.string.train_yes);
                fragment.topBar.getLeftButton().setTextColor(fragment.getResources().getColor(R.color.white));
                // The name is saved only after the button update, and only on success.
                AppInfo.saveAgentName(fragment.getActivity(), agentName);
            } else {
                String code = json.getString("code");
                ToastUtils.show(fragment.getActivity(),
                        ErrorCodeMapper.getMessage(code));
                Logger.t(HomeFragment.LOG_TAG).d("错误码为：%s", code);
                if (code.equals("RES_TRAINED")) {
                    //如果商户已经培训
                    fragment.topBar.getLeftButton().setText(R.string.train_yes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.t(HomeFragment.LOG_TAG).d("修改培训代表异常：" + e.getMessage());
        } finally {
            // Runs after success, error code and exception alike, so a parse failure cannot leave
            // the dialog on screen.
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        }
    }
}
