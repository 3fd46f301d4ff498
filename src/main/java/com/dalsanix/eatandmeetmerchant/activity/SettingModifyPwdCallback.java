package com.dalsanix.eatandmeetmerchant.activity;

import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Handles the reply to a password change. A status of 0 confirms the change and closes the screen.
 * Any other status shows the message mapped from the reply's "code". A network error or a reply
 * that cannot be parsed shows a failure toast. With no finally block here, each branch closes the
 * loading dialog itself, so a new branch must do the same.
 */
class SettingModifyPwdCallback extends StringCallback {

	final SettingModifyPwdActivity activity;

	SettingModifyPwdCallback(SettingModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {

		handleModifyPwdResponse(response);
	}

	@Override
	public void onError(Call call, Exception e) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		com.orhanobut.logger.Logger.t(SettingModifyPwdActivity.TAG).e("修改密码返回错误信息--> " + e.getMessage());
		ToastUtils.showToast(activity, "获取数据失败");
	}

	public void handleModifyPwdResponse(String response) {
		int status;
		try {
			JSONObject json = new JSONObject(response);
			status = json.getInt("status");
			// Success closes the dialog and finishes the activity.
			if (status == 0) {
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
					activity.loadingDialog.dismiss();
				ToastUtils.showToast(activity, "修改成功");
				activity.finish();
			} else {

				// A non-zero reply without "code" throws here, which leads to the catch branch and
				// its resubmit prompt.
				response = json.getString("code");
				ToastUtils.showToast(activity, ErrorCodeMapper.getErrorMessage(response));
				com.orhanobut.logger.Logger.t(SettingModifyPwdActivity.TAG).d("错误码为：%s", new Object[] {
					response
				});
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			}
		} catch (JSONException e) {
			// A bad reply closes the dialog and shows the failure.
			e.printStackTrace();
			ToastUtils.showToast(activity, "修改失败，请重新提交");
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
		return;
	}
}
