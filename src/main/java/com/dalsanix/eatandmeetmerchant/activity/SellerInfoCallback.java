/*
 * Adapts the project's seller-info callback to SellerInfoActivity. A parsed SellerInfoBean is
 * passed to showSellerInfo, and the loading dialog is closed on success, on a null result and on
 * error. The superclass has the same simple name, so it is written in full. TAG is inherited from
 * that superclass.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.content.Context;

import com.dalsanix.eatandmeetmerchant.bean.SellerInfoBean;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;

import okhttp3.Call;

class SellerInfoCallback extends com.dalsanix.eatandmeetmerchant.callback.SellerInfoCallback {

	final SellerInfoActivity activity;
	
	SellerInfoCallback(SellerInfoActivity sellerInfoActivity, Context context) {
		super(context);
		activity = sellerInfoActivity;
	}

	@Override
	public void onResponse(SellerInfoBean response) {
		handleSellerInfo(response);
	}

	@Override
	public void onError(Call call, Exception e) {
		if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		com.orhanobut.logger.Logger.t(TAG).e("商家信息返回错误信息--> " + e.getMessage());
		ToastUtils.showToast(activity, "获取数据失败");
	}

	public void handleSellerInfo(SellerInfoBean response) {
		com.orhanobut.logger.Logger.t(TAG).d("商家信息返回数据" + response, new Object[0]);
		// A null bean leaves the current display untouched, but the dialog still closes so the
		// screen does not stay blocked.
		if(response == null) {
			if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		} else {
			activity.showSellerInfo(response);
			if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
	}

}
