/*
 * Handles the feedback reply. On a success status it thanks the user and finishes
 * FeedBackActivity; on an error status it shows the mapped message and keeps the screen open for
 * another try. The dialog is dismissed on every path.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Handles the feedback reply: status 0 thanks the user and closes the screen, anything else shows
 * the mapped error code.
 */
class FeedBackCallback extends StringCallback {

	final FeedBackActivity activity;

	FeedBackCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Call call, Exception e) {
		// The dialog is checked for null and visibility because the user may already have
		// cancelled it.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		com.orhanobut.logger.Logger.t(FeedBackActivity.TAG).e("意见反馈返回错误信息--> " + e.getMessage());
		ToastUtils.showToast(activity, "提交失败，请重新提交");
	}

	@Override
	public void onResponse(String response) {
		com.orhanobut.logger.Logger.t(FeedBackActivity.TAG).d("意见反馈返回--> " + response, new Object[0]);
		try {
			JSONObject json = new JSONObject(response);
			if (json.getInt("status") == 0) {
				ToastUtils.showToast(activity, "提交成功，感谢您的反馈");
				activity.finish();
			} else {
				String code = json.getString("code");
				ToastUtils.showToast(activity, ErrorCodeMapper.getErrorMessage(code));
				com.orhanobut.logger.Logger.t(FeedBackActivity.TAG).d("错误码为：%s", code);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
	}
}
