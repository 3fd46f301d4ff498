package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;

import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Reply of MerchantC/signIn: status 0 stores the session and opens the home screen, or the new
 * password screen when the account must change its password; any other status shows the mapped error code.
 */
class LoginCallback extends StringCallback {
	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Call call, Exception e) {
		// Network failures go to the shared request error handler, tagged with the endpoint name.
		AppUtils.handleRequestError(activity, null, LoginActivity.TAG + "MerchantC/signIn", e);
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// A missing status or body throws and is only logged, so no toast appears and the
			// screen stays as it is.
			if (json.getInt("status") == 0) {
				signedIn(activity, json.getJSONObject("body"));
			} else {
				ToastUtils.showToast(activity, ErrorCodeMapper.getMessage(json.getString("code")));
			}
		} catch (Exception e) {
			Logger.t(LoginActivity.TAG).d("登录返回解析异常：" + e.getMessage());
		}
	}

	/**
	 * Stores the session of a sign-in reply's body and leaves the given screen for the next one.
	 */
	static void signedIn(Activity activity, JSONObject body) {
		// The session is saved before navigating, so the next screen can read it.
		AppInfo.saveSession(activity, body);
		// Only the exact string "1" opens the password screen; a missing key goes home.
		if ("1".equals(body.optString("mustChangePwd"))) {
			ModifyPwdActivity_.intent(activity).start();
		} else {
			HomePageActivity_.intent(activity).start();
		}
		// Finishing the given screen keeps back from returning to it.
		activity.finish();
	}
}
