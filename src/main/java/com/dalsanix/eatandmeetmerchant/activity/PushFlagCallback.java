/*
 * Reads the current push setting from the server and sets the settings switch to match. The
 * reply's "body" holds a JSON string that is parsed again to reach "pushFlag". A status of 1 shows
 * the mapped error code. Other statuses, and replies that fail to parse, change nothing on screen.
 * In every case the finally block closes the loading dialog.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

class PushFlagCallback extends StringCallback {

	final SettingActivity activity;

	PushFlagCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		handlePushFlagResponse(response);
	}

	@Override
	public void onError(Call call, Exception e) {
		RequestUtils.handleRequestError(activity, null, SettingActivity.TAG, e);
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

	public void handlePushFlagResponse(String response) {
		
		int status;
		com.orhanobut.logger.Logger.t(SettingActivity.TAG).d("获得的结果：" + response, new Object[0]);
		try {
			JSONObject json = new JSONObject(response);
			status = json.getInt("status");
			if (status == 0) {
				// "body" is read as a string and parsed a second time, so it must itself hold JSON
				// text. A missing or malformed body ends in the catch block, and the switch is
				// left unchanged.
				String body = json.getString("body");
				JSONObject bodyJson = new JSONObject(body);
				String pushFlag = bodyJson.getString("pushFlag");
				com.orhanobut.logger.Logger.t(SettingActivity.TAG).d("cccccccccccccc--> " + pushFlag, new Object[0]);
				// The flag "0" means on. For example, "0" opens the switch, and "1" or any other
				// value closes it.
				if (pushFlag.equals("0")) {
					activity.switchView.setOpened(true);
				} else {
					activity.switchView.setOpened(false);
				}
			} else if (status == 1) {
				response = json.getString("code");
				ToastUtils.showToast(activity, ErrorCodeMapper.getErrorMessage(response));
				com.orhanobut.logger.Logger.t(SettingActivity.TAG).d("错误码为：%s", new Object[] {
						response });
			}
		} catch (JSONException e) {
			com.orhanobut.logger.Logger.t(SettingActivity.TAG).d(e.getMessage(), new Object[0]);
			e.printStackTrace();
		} finally {
			// The finally block closes the dialog after success, after a refusal and after a JSON
			// error.
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
				activity.loadingDialog.dismiss();
		}
		return;
	}
}
