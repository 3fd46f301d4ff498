/*
 * Fills the verification history list from the project's parsed callback. A non-empty result
 * replaces the activity's records and installs a new VerifyHistoryAdapter. An empty result keeps
 * whatever was shown before. Every path, including a network error, closes the loading dialog and
 * calls onRefreshComplete. Without that call, the pull-to-refresh header would stay in its
 * refreshing state after a reload.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.content.Context;

import com.dalsanix.eatandmeetmerchant.adapter.VerifyHistoryAdapter;
import com.dalsanix.eatandmeetmerchant.bean.VeriHistroyBean;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

class VerHistoryCallback extends
		com.dalsanix.eatandmeetmerchant.callback.VeriHistroyCallback {

	final VerHistroyActivity activity;
	
	VerHistoryCallback(VerHistroyActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponse(List<VeriHistroyBean> response) {
		handleVerifyHistory(response);
	}

	@Override
	public void onError(Call call, Exception e) {
		if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		com.orhanobut.logger.Logger.t(VerHistroyActivity.TAG).e("验证历史返回错误信息--> " + e.getMessage());
		ToastUtils.showToast(activity, "获取数据失败");
		activity.refreshListView.onRefreshComplete();
	}

	public void handleVerifyHistory(List<VeriHistroyBean> response) {
		// The log records only the size, and 0 stands for a null list.
		com.orhanobut.logger.Logger.t(VerHistroyActivity.TAG).d("验证历史返回数据" + (response != null ? response.size() : 0), new Object[0]);
		// A null list closes the dialog and ends the refresh state.
		if(response == null) {
			if(activity.loadingDialog != null&& activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			activity.refreshListView.onRefreshComplete();
		} else {
			// With an empty list the old records and adapter stay in place. A reload that returns
			// nothing therefore does not clear the list.
			if(response.size() == 0) {
				if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			} else {
				// The records field and the adapter are given the same list, so both refer to the
				// latest result.
				activity.records = response;
				activity.recordAdapter = new VerifyHistoryAdapter(activity, response);
				activity.refreshListView.setAdapter(activity.recordAdapter);				
				if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			}
			activity.refreshListView.onRefreshComplete();
		}
	}

}
