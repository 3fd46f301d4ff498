/*
 * Turns a verification-history HTTP reply into a list of VeriHistroyBean. Status 0 sends the body
 * string to Gson as a JSON array, and any other status shows the mapped error message as a toast
 * and logs the code. The context is kept only for that toast, and subclasses supply the remaining
 * Callback methods.
 */
package com.dalsanix.eatandmeetmerchant.callback;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.bean.VeriHistroyBean;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class VeriHistroyCallback extends Callback<List<VeriHistroyBean>> {
    private static final String TAG = VeriHistroyCallback.class.getSimpleName();
    private Context context;

    public VeriHistroyCallback(Context context) {
        this.context = context;
    }

    @Override
    public List<VeriHistroyBean> parseNetworkResponse(Response response) throws IOException {
        return parseVeriHistroyList(response);
    }

    public List<VeriHistroyBean> parseVeriHistroyList(Response response) throws IOException {
        List<VeriHistroyBean> detailList = new ArrayList<>();

        String responseStr = response.body().string();
        Logger.t("验证历史返回信息").d(responseStr);

        try {
            JSONObject root = new JSONObject(responseStr);
            // status 0 means success; otherwise the response carries an error code
            if (root.getInt("status") == 0) {
                String body = root.getString("body");
                // No null check follows, so a body holding the literal JSON null makes this method
                // return null rather than an empty list.
                detailList = new Gson().fromJson(body, new TypeToken<List<VeriHistroyBean>>() {
                }.getType());
            } else {
                String code = root.getString("code");
                ToastUtils.showToast(context, ErrorCodeMapper.getErrorMessage(code));
                Logger.t(TAG).d("错误码为：%s", code);
            }
        } catch (Exception e) {
            // Only the message is logged and the exception is swallowed, so a parse failure
            // returns the empty starting list.
            Logger.t(TAG).d(e.getMessage());
        }

        return detailList;

    }
}
