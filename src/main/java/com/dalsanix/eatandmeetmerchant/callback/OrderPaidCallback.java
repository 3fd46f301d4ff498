package com.dalsanix.eatandmeetmerchant.callback;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.bean.OrderPaidBean;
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

/**
 * Parses a paid-order list response; subclasses supply the result handlers.
 */
public abstract class OrderPaidCallback extends Callback<List<OrderPaidBean>> {
    private static final String TAG = OrderPaidCallback.class.getSimpleName();
    private Context context;

    public OrderPaidCallback(Context context) {
        this.context = context;
    }

    @Override
    public List<OrderPaidBean> parseNetworkResponse(Response response) throws IOException {
        return parseOrderPaidList(response);
    }

    /**
     * Returns an empty list, never null, on an error status, and shows a toast for it; a reply that
     * cannot be parsed is thrown on, so the request ends in onError.
     */
    public List<OrderPaidBean> parseOrderPaidList(Response response) throws IOException {
        List<OrderPaidBean> orderPaidBeanList = new ArrayList<>();

        // The body can be read only once, so the raw string is kept for both logging and parsing.
        String responseStr = response.body().string();
        Logger.t("订单返回信息").d(responseStr);

        try {
            JSONObject responseObj = new JSONObject(responseStr);
            // status 0 means success; otherwise the response carries an error code
            if (responseObj.getInt("status") == 0) {
                String body = responseObj.getString("body");
                // Here body is a JSON array string; Gson turns a literal null into null, which is
                // taken as no orders.
                orderPaidBeanList = new Gson().fromJson(body, new TypeToken<List<OrderPaidBean>>() {
                }.getType());
                if (orderPaidBeanList == null) {
                    orderPaidBeanList = new ArrayList<>();
                }
            } else {
                String code = responseObj.getString("code");
                // The toast is shown from the parsing call, not from the result handler.
                ToastUtils.showToast(context, ErrorCodeMapper.getErrorMessage(code));
                Logger.t(TAG).d("错误码为：%s", code);
            }
        } catch (Exception e) {
            Logger.t(TAG).d(e.getMessage());
            e.printStackTrace();
            throw new IOException(e);
        }

        return orderPaidBeanList;

    }
}
