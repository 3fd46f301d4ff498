/*
 * Receives the message-center detail list from a network request and loads it into the activity's
 * list and adapter. In refresh mode the list is replaced; otherwise the new items are appended.
 * Both the success and error paths end the pull-to-refresh state on ptv_detail when it exists.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.bean.MessageCenterDetail;
import com.dalsanix.eatandmeetmerchant.callback.MessageCenterDetailCallback;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;

import java.util.List;

import okhttp3.Call;

class MessageCenterDetailListCallback extends MessageCenterDetailCallback {
	
	final MessageCenterDetailActivity activity;
	final String mode;
	
	MessageCenterDetailListCallback(MessageCenterDetailActivity activity, Context context, String mode) {
		super(context);
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	public void onResponse(List<MessageCenterDetail> response) {
		handleMessages(response);
	}
	
	@Override
	public void onError(Call call, Exception e) {
		RequestUtils.handleError(activity, null, activity.TAG, e);
		if (activity.ptv_detail != null) {
			activity.ptv_detail.onRefreshComplete();
		}
	}
	
	public void handleMessages(List<MessageCenterDetail> list) {
		Logger.t(activity.TAG).d("订餐提醒信息--> " + list.size(), new Object[0]);
		// Any mode other than "refresh" keeps the existing items, so a later page is appended
		// after the ones already shown.
		if (mode.equals("refresh")) {
			activity.msgList.clear();
		}
		activity.msgList.addAll(list);
		activity.msgAdapter.notifyDataSetChanged();
		if (activity.ptv_detail != null) {
			activity.ptv_detail.onRefreshComplete();
		}
	}
}
