/*
 * Handles the version reply for its VersionRequest owner. A network error or a reply that cannot
 * be parsed reaches the owner's callback as a failure, tagged with the owner's TAG followed by the
 * endpoint name. Status 0 passes the raw text to onSuccess, and status 1 shows a toast with the
 * message mapped from the reply's code. Any other status only logs the reply.
 */
package com.dalsanix.eatandmeetmerchant.request;

import okhttp3.Call;

import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件：VersionResponseHandler.java
 * 描述：版本更新--结果响应类
 */
class VersionResponseHandler extends StringCallback {
    final VersionRequest owner;

    VersionResponseHandler(VersionRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        com.orhanobut.logger.Logger.t(owner.TAG).d("获取更新数据失败--> " + e.getMessage());
        if (owner.callback != null) {
            // The tag comes out as VersionRequestMerchantC/version.
            owner.callback.onFailure(call, e, owner.TAG + "MerchantC/version");
        }
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        com.orhanobut.logger.Logger.t(owner.TAG).d("获取更新数据成功--> " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-numeric status makes getInt throw JSONException, which the catch
            // below reports as a failure.
            int resStatus = jsonObject.getInt("status");

            if (resStatus == 0) {
                if (owner.callback != null) {
                    owner.callback.onSuccess(response);
                }
            } else if (resStatus == 1) {
                String code = jsonObject.getString("code");
                ToastUtils.show(owner.context, ErrorCodeMapper.getMessage(code));
                com.orhanobut.logger.Logger.t(owner.TAG).d("错误码为：%s", code);
            }
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.t(owner.TAG).d(e.getMessage());
            if (owner.callback != null) {
                // The call is passed as null because this failure comes from parsing, not from the
                // network.
                owner.callback.onFailure(null, e, owner.TAG + "MerchantC/version");
            }
        }
    }
}
