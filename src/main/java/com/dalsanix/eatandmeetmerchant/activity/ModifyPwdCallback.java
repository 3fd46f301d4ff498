/*
 * Handles the server reply to a password change request made by the password activity. A JSON
 * reply with status 0 opens the home page and finishes this activity; any other status shows the
 * message mapped from its code. Every path, including network errors and unreadable replies,
 * closes the loading dialog if it is showing.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

class ModifyPwdCallback extends StringCallback {
	
	final ModifyPwdActivity activity;
	
	ModifyPwdCallback(ModifyPwdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	@Override
	public void onError(Call call, Exception e) {
		Logger.t(activity.TAG).d("修改密码失败--> " + e.getMessage(), new Object[0]);
		ToastUtils.show(activity.context, "修改密码失败");
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
	
	public void handleResponse(String response) {
		Logger.t(activity.TAG).d("修改密码成功--> " + response, new Object[0]);
		try {
			try {
				JSONObject json = new JSONObject(response);
				if (json.getInt("status") == 0) {
					// The activity is finished after the home page is started, so back navigation
					// does not return to the password form.
					Intent intent = HomePageActivity_.intent(activity).get();
					activity.startActivity(intent);
					activity.finish();
					if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
						activity.loadingDialog.dismiss();
					}
				} else {
					String code = json.getString("code");
					ToastUtils.show(activity, ErrorCodeMapper.getMessage(code));
					Logger.t(activity.TAG).d("错误码为：%s", new Object[]{code});
					if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
						activity.loadingDialog.dismiss();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Logger.t(activity.TAG).d("修改密码异常：" + e.getMessage(), new Object[0]);
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			}
			return;
		} catch (Throwable e) {
			throw e;
		}
	}
}
