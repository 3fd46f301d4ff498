/*
 * HTTP string callback that fills MyFragment's header. onResponse hands the reply to
 * handleShopResponse, which parses a JSON envelope and, on status 0, sets shopNameView and
 * shopUserView from the nested body. A nonzero status shows a toast with the message
 * ErrorCodeMapper gives for the reply's code. Network errors, error statuses, parse failures and
 * successes all end by dismissing the fragment's loading dialog if it is showing.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import com.zhy.http.okhttp.callback.StringCallback;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;

import org.json.JSONObject;

class MyShopCallback extends StringCallback {
    final MyFragment fragment;

    MyShopCallback(MyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        com.orhanobut.logger.Logger.t(MyFragment.TAG).d((new StringBuilder()).append("我的店头部信息获取失败--> ").append(e.getMessage()).toString(), new Object[0]);
        // The null and isShowing checks make the dismiss a no-op when no loading dialog exists or
        // it is already closed.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }

    public void handleShopResponse(String response) {
        com.orhanobut.logger.Logger.t(MyFragment.TAG).d((new StringBuilder()).append("我的店头部信息获取成功--> ").append(response).toString(), new Object[0]);
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            com.orhanobut.logger.Logger.t(MyFragment.TAG).d((new StringBuilder()).append("获取信息statate--> ").append(status).toString(), new Object[0]);
            if (status == 0) {
                // body is read as text and parsed again as its own object; for example a body of
                // {"Name":"A","rName":"B"} sets the shop label to B and the user label to A.
                JSONObject info = new JSONObject(json.getString("body"));
                String userName = info.getString("Name");
                String shopName = info.getString("rName");
                fragment.shopNameView.setText(shopName);
                fragment.shopUserView.setText(userName);
                if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                    fragment.loadingDialog.dismiss();
                }
            } else {
                // A reply without a "code" key throws here and lands in the catch, which logs and
                // closes the dialog but shows no toast.
                String code = json.getString("code");
                ToastUtils.show(fragment.getActivity(), ErrorCodeMapper.getErrorMessage(code));
                com.orhanobut.logger.Logger.t(MyFragment.TAG).d("错误码为：%s", new Object[]{code});
                if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                    fragment.loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.orhanobut.logger.Logger.t(MyFragment.TAG).d((new StringBuilder()).append("我的店头部信息获取异常：").append(e.getMessage()).toString(), new Object[0]);
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onResponse(String response) {
        handleShopResponse(response);
    }
}
