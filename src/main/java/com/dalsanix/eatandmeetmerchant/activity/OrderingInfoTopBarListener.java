/*
 * Top bar handler for the ordering info screen: a left-button click finishes the activity, and
 * center and right clicks are ignored.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.customview.TopBar.OnTopBarClickListener;

class OrderingInfoTopBarListener implements OnTopBarClickListener {
	final OrderingInfoActivity activity;
	
	OrderingInfoTopBarListener(OrderingInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick(View view) {
		activity.finish();
	}
	
	@Override
	public void onCenterClick(View view) {
	}
	
	@Override
	public void onRightClick(View view) {
	}
}
