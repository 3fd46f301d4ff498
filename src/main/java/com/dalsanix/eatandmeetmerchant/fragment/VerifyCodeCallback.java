/*
 * HTTP string callback whose success closes HomeFragment's codeDialog. onResponse passes the reply
 * to handleVerifyResponse, which parses a JSON envelope. On status 0 it sends a local
 * CART_BROADCAST intent, shows a toast and closes codeDialog; otherwise it shows the
 * ErrorCodeMapper message for the body field. onError logs and toasts a fixed text, and every path
 * dismisses the loading dialog if it is showing.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zhy.http.okhttp.callback.StringCallback;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;

import org.json.JSONObject;

class VerifyCodeCallback extends StringCallback {

    final HomeFragment fragment;

    VerifyCodeCallback(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        com.orhanobut.logger.Logger.t(HomeFragment.LOG_TAG).d((new StringBuilder()).append("\u9A8C\u8BC1\u6D88\u8D39\u7801\u5931\u8D25--> ").append(e.getMessage()).toString(), new Object[0]);
        ToastUtils.show(fragment.getActivity(), "\u9A8C\u8BC1\u6D88\u8D39\u7801\u5931\u8D25");
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }

    public void handleVerifyResponse(String response) {
        com.orhanobut.logger.Logger.t(HomeFragment.LOG_TAG).d((new StringBuilder()).append("\u9A8C\u8BC1\u6D88\u8D39\u7801\u6210\u529F--> ").append(response).toString(), new Object[0]);

        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            if (status == 0) {
                // The broadcast goes through LocalBroadcastManager, so only receivers registered
                // with it in this process get it; the intent carries no extras.
                Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
                ToastUtils.show(fragment.getActivity(), "\u9A8C\u8BC1\u6210\u529F");
                // codeDialog closes only on status 0; an error status leaves it open so the user
                // can enter another value.
                fragment.codeDialog.dismiss();
            } else {
                json.getString("code");
                // The message is looked up from body; for example status 1 with body "E01" toasts
                // ErrorCodeMapper.getErrorMessage("E01").
                String body = json.getString("body");
                ToastUtils.show(fragment.getActivity(), ErrorCodeMapper.getErrorMessage(body));
                com.orhanobut.logger.Logger.t(HomeFragment.LOG_TAG).d("\u9519\u8BEF\u7801\u4E3A\uFF1A%s", new Object[]{body});
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.orhanobut.logger.Logger.t(HomeFragment.LOG_TAG).d((new StringBuilder()).append("\u9A8C\u8BC1\u6D88\u8D39\u7801\u5F02\u5E38\uFF1A").append(e.getMessage()).toString(), new Object[0]);
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        } finally {
            // This closes the loading dialog on each outcome, including after a failed parse.
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onResponse(String response) {
        handleVerifyResponse(response);
    }
}
