/*
 * HTTP string callback for HomeFragment's header request. onResponse passes the reply to
 * handleShopHeaderResponse, which parses a JSON envelope and, on status 0, sets the top bar title
 * to the rName field of the nested body. A nonzero status shows the ErrorCodeMapper message for
 * the reply's code, and a parse failure is logged. onError only logs, and both methods close the
 * loading dialog if it is showing.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import com.zhy.http.okhttp.callback.StringCallback;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;

import org.json.JSONObject;

class ShopHeaderCallback extends StringCallback {

    final HomeFragment fragment;

    ShopHeaderCallback(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        com.orhanobut.logger.Logger.t(HomeFragment.LOG_TAG).d((new StringBuilder()).append("\u9996\u9875\u5934\u90e8\u4fe1\u606f\u83b7\u53d6\u5931\u8d25--> ").append(e.getMessage()).toString(), new Object[0]);
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }

    public void handleShopHeaderResponse(String response) {
        com.orhanobut.logger.Logger.t(HomeFragment.LOG_TAG).d((new StringBuilder()).append("\u9996\u9875\u5E97\u5934\u90E8\u4FE1\u606F\u83B7\u53D6\u6210\u529F--> ").append(response).toString(), new Object[0]);
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            if (status == 0) {
                // body is read as text and parsed as its own object; a body of {"rName":"B"} makes
                // the title B.
                JSONObject info = new JSONObject(json.getString("body"));
                String shopName = info.getString("rName");
                fragment.topBar.setTitle(shopName);
            } else {
                String code = json.getString("code");
                ToastUtils.show(fragment.getActivity(), ErrorCodeMapper.getErrorMessage(code));
                com.orhanobut.logger.Logger.t(HomeFragment.LOG_TAG).d("\u9519\u8BEF\u7801\u4E3A\uFF1A%s", new Object[]{code});
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.orhanobut.logger.Logger.t(HomeFragment.LOG_TAG).d((new StringBuilder()).append("\u6211\u7684\u5E97\u5934\u90E8\u4FE1\u606F\u83B7\u53D6\u5F02\u5E38\uFF1A").append(e.getMessage()).toString(), new Object[0]);
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        } finally {
            // This runs after either branch or the catch, so the dialog closes whatever the reply;
            // when the catch has already dismissed it, isShowing is false and nothing more
            // happens.
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onResponse(String response) {
        handleShopHeaderResponse(response);
    }
}
