/*
 * Turns a transaction-detail HTTP reply into a list of TransactionDetailBean. The body is read as
 * text. Status 0 hands the body string to Gson as a JSON array, and any other status shows the
 * mapped error message as a toast and logs the code. The context is kept only for that toast, and
 * subclasses supply the remaining Callback methods.
 */
package com.dalsanix.eatandmeetmerchant.callback;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.bean.TransactionDetailBean;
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

public abstract class TransactionDetailCallback extends Callback<List<TransactionDetailBean>> {
    private static final String TAG = TransactionDetailCallback.class.getSimpleName();
    private Context context;

    public TransactionDetailCallback(Context context) {
        this.context = context;
    }

    @Override
    public List<TransactionDetailBean> parseNetworkResponse(Response response) throws IOException {
        return parseTransactionDetailList(response);
    }

    public List<TransactionDetailBean> parseTransactionDetailList(Response response) throws IOException {
        // Starts empty, so an error status returns an empty list rather than null. A caller can
        // tell that apart from a reply with no transactions only by the toast.
        List<TransactionDetailBean> transactionDetailBeanList = new ArrayList<>();

        String responseStr = response.body().string();
        Logger.t("交易明细返回信息").d(responseStr);

        try {
            JSONObject responseObj = new JSONObject(responseStr);
            // status 0 means success; otherwise the response carries an error code
            if (responseObj.getInt("status") == 0) {
                String body = responseObj.getString("body");
                // body must be a JSON array string; if it holds a literal null, Gson returns null,
                // which is taken as no transactions.
                transactionDetailBeanList = new Gson().fromJson(body, new TypeToken<List<TransactionDetailBean>>() {
                }.getType());
                if (transactionDetailBeanList == null) {
                    transactionDetailBeanList = new ArrayList<>();
                }
            } else {
                String code = responseObj.getString("code");
                ToastUtils.showToast(context, ErrorCodeMapper.getErrorMessage(code));
                Logger.t(TAG).d("错误码为：%s", code);
            }
        } catch (Exception e) {
            // Every path that throws leaves the list untouched, so any parse failure is logged and
            // swallowed and the method returns the empty starting list instead of throwing.
            Logger.t(TAG).d(e.getMessage());
            e.printStackTrace();
        }

        return transactionDetailBeanList;

    }
}
