/*
 * Turns a seller-info HTTP reply into one SellerInfoBean. The body is read as text. Status 0 sends
 * the body string through Gson, and any other status shows the mapped error message as a toast and
 * logs the code. The context is kept only for that toast, and subclasses supply the remaining
 * Callback methods.
 */
package com.dalsanix.eatandmeetmerchant.callback;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.bean.SellerInfoBean;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class SellerInfoCallback extends Callback<SellerInfoBean> {

    public static final String TAG = SellerInfoCallback.class.getSimpleName();

    private Context context;

    public SellerInfoCallback(Context context) {
        this.context = context;
    }

    @Override
    public SellerInfoBean parseNetworkResponse(Response response) throws IOException {
        return parseSellerInfo(response);
    }

    public SellerInfoBean parseSellerInfo(Response response) throws IOException {
        String responseStr = response.body().string();
        Logger.t(TAG).d("商家信息：" + responseStr);

        // Stays null on an error status, on any parse failure, and when Gson reads a literal null
        // body, so callers must handle a null bean.
        SellerInfoBean sellerInfoBean = null;

        try {
            JSONObject responseObj = new JSONObject(responseStr);
            // status 0 means success; otherwise the response carries an error code
            if (responseObj.getInt("status") == 0) {
                String body = responseObj.getString("body");
                sellerInfoBean = new Gson().fromJson(body, SellerInfoBean.class);
            } else {
                String code = responseObj.getString("code");
                ToastUtils.showToast(context, ErrorCodeMapper.getErrorMessage(code));
                Logger.t(TAG).d("错误码为：%s", code);
            }
        } catch (Exception e) {
            // Failures are logged but not rethrown, unlike the parsers that wrap them in an
            // IOException, so this method returns null instead.
            Logger.t(TAG).d(e.getMessage());
            e.printStackTrace();
        }

        return sellerInfoBean;

    }
}
