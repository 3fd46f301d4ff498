/*
 * On a reply with status 0, the body is parsed a second time, and its agentName is stored on the
 * fragment and handed to updateTrainStatus together with the top bar's left button. Any other
 * status shows the mapped error code and logs it. Parse failures are only logged. The loading
 * dialog is closed on every path: by the finally block after a reply, and directly when the
 * request fails.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Handles the train status reply: keeps the agent name and shows the trained state on the left top
 * bar button.
 */
class HomeAgentNameCallback extends StringCallback {
    final HomeFragment fragment;

    HomeAgentNameCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        parseAgentNameResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Logger.t(HomeFragment.LOG_TAG).d("获取培训状态失败--> " + e.getMessage(), new Object[0]);
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }

    public void parseAgentNameResponse(String trainStatus) {
        Logger.t(HomeFragment.LOG_TAG).d("获取培训状态成功--> " + trainStatus, new Object[0]);
        try {
            JSONObject jsonObject = new JSONObject(trainStatus);
            // A status that is not an int throws, and the catch below only logs it, with no toast.
            String status = jsonObject.getInt("status") + "";
            JSONObject jsonBody;
            if (status.equals("0")) {
                String bodyStr = jsonObject.getString("body");
                jsonBody = new JSONObject(bodyStr);
                // The fragment's agentName is set before updateTrainStatus runs, so the field and
                // the button text come from the same value; a non-zero status leaves the old name
                // in place.
                fragment.agentName = jsonBody.getString("agentName");
                Logger.t(HomeFragment.LOG_TAG).d("获取培训状态中的名字--> " + fragment.agentName, new Object[0]);
                fragment.updateTrainStatus(fragment.topBar.getLeftButton(), fragment.agentName);
            } else {
                String code = jsonObject.getString("code");
                ToastUtils.show(fragment.getActivity(), ErrorCodeMapper.getMessage(code));
                Logger.t(HomeFragment.LOG_TAG).d("错误码为：%s", code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.t(HomeFragment.LOG_TAG).d("获取培训状态异常：" + e.getMessage(), new Object[0]);
        } finally {
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        }
    }
}
