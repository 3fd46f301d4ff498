/*
 * HTTP string callback that decides whether HomeFragment's top bar shows its hint icon. onResponse
 * passes the reply to handleUnreadResponse, which parses a JSON envelope and, on status 0, reads
 * the flag field of the nested body. A flag of "0" hides the icon and any other value shows it. A
 * nonzero status shows the ErrorCodeMapper message for code. Network errors and parse failures log
 * at error level and show a fixed toast, and the loading dialog is dismissed on every path.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

import com.zhy.http.okhttp.callback.StringCallback;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;

import org.json.JSONObject;

class UnreadMessageCallback extends StringCallback {

    final HomeFragment fragment;

    UnreadMessageCallback(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        // A failed request closes the loading dialog first, then logs at error level and shows a
        // fixed failure toast.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        com.orhanobut.logger.Logger.t(HomeFragment.LOG_TAG).e((new StringBuilder()).append("\u67E5\u8BE2\u662F\u5426\u6709\u672A\u8BFB\u6D88\u606F\u63A5\u53E3\u4FE1\u606F\u9519\u8BEF--> ").append(e.getMessage()).toString());
        ToastUtils.show(fragment.getActivity(), "\u83B7\u53D6\u6570\u636E\u5931\u8D25");
    }

    public void handleUnreadResponse(String response) {
        com.orhanobut.logger.Logger.t(HomeFragment.LOG_TAG).d((new StringBuilder()).append("\u67E5\u8BE2\u662F\u5426\u6709\u672A\u8BFB\u6D88\u606F\u63A5\u53E3\u8FD4\u56DE\u6570\u636E").append(response).toString(), new Object[0]);
        try {
            JSONObject result = new JSONObject(response);
            int statusCode = result.getInt("status");
            if (statusCode == 0) {
                JSONObject data = new JSONObject(result.getString("body"));
                String flag = data.getString("flag");
                // Only the exact string "0" hides the icon; a flag of "1", "2" or "" makes it
                // visible.
                if (flag.equals("0")) {
                    fragment.topBar.getArl_hint_icon().setVisibility(View.GONE);
                } else {
                    fragment.topBar.getArl_hint_icon().setVisibility(View.VISIBLE);
                }
            } else {
                String code = result.getString("code");
                ToastUtils.show(fragment.getActivity(), ErrorCodeMapper.getErrorMessage(code));
                com.orhanobut.logger.Logger.t(HomeFragment.LOG_TAG).d("\u9519\u8BEF\u7801\u4E3A\uFF1A%s", new Object[]{code});
            }
        } catch (Exception e) {
            // A bad reply leaves the icon in its previous state; it is logged and shown as onError does.
            com.orhanobut.logger.Logger.t(HomeFragment.LOG_TAG).e((new StringBuilder()).append("\u67E5\u8BE2\u662F\u5426\u6709\u672A\u8BFB\u6D88\u606F\u63A5\u53E3\u4FE1\u606F\u9519\u8BEF--> ").append(e.getMessage()).toString());
            ToastUtils.show(fragment.getActivity(), "\u83B7\u53D6\u6570\u636E\u5931\u8D25");
        } finally {
            // The dialog closes after a success, an error status or a caught exception alike.
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onResponse(String response) {
        handleUnreadResponse(response);
    }
}
