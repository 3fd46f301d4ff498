/*
 * Posts a contact request carrying the stored user, session and position values.
 * ContactResponseHandler routes the reply to the ContactCallback given to the constructor. The
 * handler reads context, callback and TAG straight from this object.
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
 * 文件：ContactRequest.java
 * 描述：客服服务电话类
 */
public class ContactRequest {
    /**
     * ContactResponseHandler uses this tag in its logging and in the failure tag it reports.
     */
    final String TAG = ContactRequest.class.getSimpleName();

    Context context;
    /**
     * May be null, in which case the handler skips every callback call.
     */
    ContactCallback callback;

    public ContactRequest(final Context context, ContactCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 客服电话
     */
    public void requestContact() {
        Map<String, Object> data = new ArrayMap<>();
        data.put("33", AppInfo.getUserId(context));
        data.put("05", AppUtils.getSessionId(context));
        data.put("02", AppInfo.getPositionId(context));

        // Builds the same request envelope that is sent below, so the log shows exactly what goes
        // out.
        String header = RequestUtils.buildRequest("MerchantC/contact", new com.google.gson.Gson().toJson(data));
        com.orhanobut.logger.Logger.t(TAG).d("请求header" + header);

        // Exceptions thrown while building or starting the call are only logged. Network failures
        // arrive later through the handler's onError.
        try {
            OkHttpUtils
                    .postString()     // 【RequestCall类型】
                    .url("https://server.example:8855")
                    .content(RequestUtils.buildRequest("MerchantC/contact", new com.google.gson.Gson().toJson(data)))
                    .build()
                    .execute(new ContactResponseHandler(this));
        } catch (Exception e) {
            com.orhanobut.logger.Logger.t(TAG).d(e.getMessage());
            e.printStackTrace();
        }
    }

}
