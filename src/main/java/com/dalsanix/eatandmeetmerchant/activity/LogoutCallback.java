/*
 * Handles the server reply to a logout request made from the settings screen. onResponse hands the
 * raw text to handleLogoutResponse; onError closes the loading dialog and shows a failure toast. A
 * status of 0 closes settings and opens the login screen as a fresh task. Any other status maps
 * the reply's "code" to a message. Every path through handleLogoutResponse leaves the loading
 * dialog closed, because the finally block runs after each branch.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.content.Intent;

import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

class LogoutCallback extends StringCallback {

	final SettingActivity activity;
	
	LogoutCallback(SettingActivity activity) {
		this.activity = activity;
	}
		@Override
	public void onResponse(String response) {
			handleLogoutResponse(response);
	}
		@Override
	public void onError(Call call, Exception e) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		com.orhanobut.logger.Logger.t(SettingActivity.TAG).e("退出账号返回错误信息--> " + e.getMessage());
		ToastUtils.showToast(activity, "退出账号失败");
	}

	public void handleLogoutResponse(String response) {
		com.orhanobut.logger.Logger.t(SettingActivity.TAG).d("退出账号返回成功--> " + response, new Object[0]);
		JSONObject json;
		try {
			json = new JSONObject(response);
			// Only a status of exactly 0 counts as success. For example, {"status":0} logs out,
			// and {"status":2,"code":"E1"} shows the message for E1.
			if (json.getInt("status") == 0) {
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
					activity.loadingDialog.dismiss();
				ToastUtils.showToast(activity, "退出成功");
				activity.finish();
				Intent intent = LoginActivity_.intent(activity).get();
				// NEW_TASK together with CLEAR_TASK empties the existing task, so pressing back on
				// the login screen cannot return to any screen of the session that was just logged
				// out.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
			} else {				
				 // If the failure reply has no "code", getString throws JSONException, and control
				 // falls to the catch branch instead of showing a mapped message.
				 response = json.getString("code");
				ToastUtils.showToast(activity, ErrorCodeMapper.getErrorMessage(response));
				com.orhanobut.logger.Logger.t(SettingActivity.TAG).d("错误码为：%s", new Object[] {
					response
				});
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			}
		} catch (JSONException e) {
			// A reply that is not JSON, or lacks "status", leaves the user logged in and says so.
			e.printStackTrace();
			ToastUtils.showToast(activity, "退出账号失败");
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
				activity.loadingDialog.dismiss();
		} finally {
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
		return;
	}
}
