/*
 * Handles the verification reply for a scanned code and always ends the scanner. The loading
 * dialog is dismissed and CaptureActivity finished on network error, on a success status, on an
 * error status and on an unreadable reply.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Reply of MerchantC/validCode for a scanned code: status 0 tells the order lists (CART_BROADCAST)
 * and shows success, any other status the mapped error; the scanner closes either way.
 */
class CaptureVerifyCallback extends StringCallback {
    final CaptureActivity activity;

    CaptureVerifyCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        Logger.t(CaptureActivity.TAG).d("验证消费码失败--> " + e.getMessage());
        ToastUtils.show(activity, "验证消费码失败");
        activity.loadingDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onResponse(String response) {
        Logger.t(CaptureActivity.TAG).d("验证消费码返回--> " + response);
        try {
            JSONObject json = new JSONObject(response);
            // A body that is not JSON or lacks status or code lands in the catch, which only logs;
            // the user then sees no toast before the screen closes.
            if (json.getInt("status") == 0) {
                // A local broadcast reaches only receivers registered inside this app's process.
                LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(new Intent("android.intent.action.CART_BROADCAST"));
                ToastUtils.show(activity, "验证成功");
            } else {
                // The server's code string is turned into a user message by ErrorCodeMapper.
                ToastUtils.show(activity, ErrorCodeMapper.getErrorMessage(json.getString("code")));
            }
        } catch (Exception e) {
            Logger.t(CaptureActivity.TAG).d("验证消费码异常：" + e.getMessage());
        } finally {
            activity.loadingDialog.dismiss();
            activity.finish();
        }
    }
}
