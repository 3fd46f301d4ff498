/*
 * Applies the server's answer to a push flag change made from the settings switch. The flag that
 * was sent is kept with the callback, because the reply carries only a status, and the switch
 * state is derived from that flag. The finally block closes the loading dialog on every path,
 * including a JSON error.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Handles the reply to a push flag change: the switch matches the flag sent, or goes back when refused.
 */
class SettingFlagCallback extends StringCallback {
	
	final SettingActivity activity;
	/**
	 * The value that was sent: "0" turns push on and any other value turns it off, matching
	 * SettingSwitchListener.
	 */
	final String flag;
	
	SettingFlagCallback(SettingActivity activity,String flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void onResponse(String response) {
		handleFlagResponse(response);
	}

	@Override
	public void onError(Call call, Exception e) {

		RequestUtils.handleRequestError(activity, null, SettingActivity.TAG, e);
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

	public void handleFlagResponse(String response) {
		com.orhanobut.logger.Logger.t(SettingActivity.TAG).d("获得的结果：" + response, new Object[0]);
		
		int status;
		try {
			JSONObject json = new JSONObject(response);
			status = json.getInt("status");
			if (status == 0) {
				// On success the switch is set to the requested state, and a toast confirms it.
				// For example, flag "1" closes the switch.
				if (flag.equals("0")) {
					activity.switchView.setOpened(true);
					ToastUtils.showToast(activity, "已开启");
				} else {
					activity.switchView.setOpened(false);
					ToastUtils.showToast(activity, "已关闭");
				}
			} else if (status == 1) {
				// A refused change puts the switch back where it was.
				activity.switchView.setOpened(!flag.equals("0"));
				// The error code is read only after the switch is reset. If "code" is missing, the
				// switch has already reverted before the JSONException is caught.
				response = json.getString("code");
				ToastUtils.showToast(activity, ErrorCodeMapper.getErrorMessage(response));
				com.orhanobut.logger.Logger.t(SettingActivity.TAG).d("错误码为：%s", new Object[] {
					response
				});
			}
		} catch (JSONException e) {
			com.orhanobut.logger.Logger.t(SettingActivity.TAG).d(e.getMessage(), new Object[0]);
			e.printStackTrace();
		} finally {
			// Statuses other than 0 and 1 leave the switch as it is, and only this dismissal runs.
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
				activity.loadingDialog.dismiss();
		}
		return;
	}
}
