/*
 * Posts a version check carrying the stored user, session and position values plus the installed
 * version code. VersionResponseHandler routes the reply to the VersionCallback given to the
 * constructor, reading context, callback and TAG straight from this object.
 */
package com.dalsanix.eatandmeetmerchant.request;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

/**
 * 文件：VersionRequest.java
 * 描述：版本更新请求类
 */
public class VersionRequest {
    final String TAG = VersionRequest.class.getSimpleName();

    Context context;
    /**
     * May be null, in which case the handler skips every callback call.
     */
    VersionCallback callback;

    public VersionRequest(final Context context, VersionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 最新版本
     */
    public void requestVersion() {
        Map<String, Object> data = new ArrayMap<>();
        data.put("33", AppInfo.getUserId(context));
        data.put("05", AppUtils.getSessionId(context));
        data.put("02", AppInfo.getPositionId(context));
        // Adding an empty string sends the version code as text, so 12 becomes "12".
        data.put("62", AppUtils.getVersionCode(context) + "");

        // Exceptions thrown while building or starting the call are only logged. Network failures
        // arrive later through the handler's onError.
        try {
            OkHttpUtils
                    .postString()     // 【RequestCall类型】
                    .url("https://server.example:8855")
                    .content(RequestUtils.buildRequest("MerchantC/version", new com.google.gson.Gson().toJson(data)))
                    .build()
                    .execute(new VersionResponseHandler(this));
        } catch (Exception e) {
            com.orhanobut.logger.Logger.t(TAG).d(e.getMessage());
            e.printStackTrace();
        }
    }
}
