/*
 * Handles the reply to HomeFragment's training status request. On status 0 it parses the body and
 * stores agentName on the fragment. It then passes the top bar's left button and that name to
 * applyTrainResult. Any other status shows the mapped error code as a toast. An exception sets the
 * button text to the not-yet-fetched message. The loading dialog is dismissed on every path.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

class TrainStatusCallback extends StringCallback {

    final HomeFragment fragment;

    TrainStatusCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failed request only logs and dismisses the dialog; the button keeps its current text.
        Logger.t(HomeFragment.LOG_TAG).d("获取培训状态失败--> " + e.getMessage());
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(String response) {
        Logger.t(HomeFragment.LOG_TAG).d("获取培训状态成功--> " + response);
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            if (status == 0) {
                String body = json.getString("body");
                JSONObject bodyJson = new JSONObject(body);
                // agentName is stored before it is applied, so the fragment keeps the last name
                // it got.
                fragment.agentName = bodyJson.getString("agentName");
                Logger.t(HomeFragment.LOG_TAG).d("获取培训状态中的名字--> " + fragment.agentName);
                // The button and the name are passed to the fragment's applyTrainResult, which
                // updates the top bar from them.
                fragment.applyTrainResult(fragment.topBar.getLeftButton(),
                    fragment.agentName);
            } else {
                String code = json.getString("code");
                ToastUtils.show(fragment.getActivity(),
                    ErrorCodeMapper.getMessage(code));
                Logger.t(HomeFragment.LOG_TAG).d("错误码为：%s", code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.t(HomeFragment.LOG_TAG).d("获取培训状态异常：" + e.getMessage());
            // This also covers exceptions thrown inside applyTrainResult, and overwrites whatever
            // text the button had.
            fragment.topBar.getLeftButton().setText("暂未获取");
        } finally {
            // Runs after success, error code and exception alike, so the dialog does not stay on
            // screen.
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        }
    }
}
