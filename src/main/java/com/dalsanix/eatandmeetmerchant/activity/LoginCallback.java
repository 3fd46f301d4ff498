package com.dalsanix.eatandmeetmerchant.activity;

import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Reply of MerchantC/signIn: status 0 stores the session; any other status shows the mapped error code.
 */
class LoginCallback extends StringCallback {
	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Call call, Exception e) {
		AppUtils.handleRequestError(activity, null, LoginActivity.TAG + "MerchantC/signIn", e);
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getInt("status") == 0) {
				AppInfo.saveSession(activity, json.getJSONObject("body"));
			} else {
				ToastUtils.showToast(activity, ErrorCodeMapper.getMessage(json.getString("code")));
			}
		} catch (Exception e) {
			Logger.t(LoginActivity.TAG).d("登录返回解析异常：" + e.getMessage());
		}
	}
}
