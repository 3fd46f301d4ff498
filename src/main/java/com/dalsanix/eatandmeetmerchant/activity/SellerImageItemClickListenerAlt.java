/*
 * Item click handler for seller images. It behaves exactly like SellerImageItemClickListener: it
 * opens CommonImageViewAct_ with the URL list it was given under "show_img_urls" and the tapped
 * position under "currentId".
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SellerImageItemClickListenerAlt implements AdapterView.OnItemClickListener {
	
	final SellerInfoActivity activity;
	final ArrayList list;
	
	SellerImageItemClickListenerAlt(SellerInfoActivity sellerInfoActivity,ArrayList urls) {		
		activity = sellerInfoActivity;
		list = urls;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		com.orhanobut.logger.Logger.t(SellerInfoActivity.TAG).d("查看图片", new Object[0]);
		Intent intent = CommonImageViewAct_.intent(activity).get();
		intent.putStringArrayListExtra("show_img_urls", list);
		intent.putExtra("currentId", position);
		activity.startActivity(intent);
	}

}
