package com.dalsanix.eatandmeetmerchant.activity;

import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Reply of MerchantC/tokenSignIn: a live session of this device is stored and the home screen opens;
 * without one the login screen opens. The boot screen closes either way.
 */
class TokenCallback extends StringCallback {
	final BootPageActivity activity;

	TokenCallback(BootPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Call call, Exception e) {
		Logger.t(BootPageActivity.TAG).d("自动登录失败--> " + e.getMessage());
		openLogin();
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// Only status 0 reaches signedIn, which finishes the boot screen itself. The return
			// keeps openLogin from also running.
			if (json.getInt("status") == 0) {
				LoginCallback.signedIn(activity, json.getJSONObject("body"));
				return;
			}
		} catch (Exception e) {
			// A reply that cannot be parsed falls through to the login screen, so the boot screen
			// does not stay open.
			Logger.t(BootPageActivity.TAG).d("自动登录解析异常：" + e.getMessage());
		}
		openLogin();
	}

	private void openLogin() {
		LoginActivity_.intent(activity).start();
		activity.finish();
	}
}
