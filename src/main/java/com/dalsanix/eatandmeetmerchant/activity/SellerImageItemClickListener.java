/*
 * Opens the shared image viewer when a seller image is tapped. It passes the whole URL list it was
 * built with and the tapped position.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SellerImageItemClickListener implements AdapterView.OnItemClickListener {
	final SellerInfoActivity activity;
	final ArrayList list;
	
	SellerImageItemClickListener(SellerInfoActivity sellerInfoActivity,ArrayList urls) {
		activity = sellerInfoActivity;
		list = urls;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		com.orhanobut.logger.Logger.t(SellerInfoActivity.TAG).d("查看图片", new Object[0]);
		Intent intent = CommonImageViewAct_.intent(activity).get();
		intent.putStringArrayListExtra("show_img_urls", list);
		// The position is passed as given by the AdapterView. For example, tapping the third item
		// sends currentId 2 together with the full list.
		intent.putExtra("currentId", position);
		activity.startActivity(intent);
	}

}
