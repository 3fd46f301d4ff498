/*
 * Handles the seller info screen's top bar: only the left button does anything, finishing the
 * activity; center and right clicks have empty bodies.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.customview.TopBar.OnTopBarClickListener;

class SellerInfoTopBarListener implements OnTopBarClickListener {
	final SellerInfoActivity activity;
	
	SellerInfoTopBarListener(SellerInfoActivity activity) {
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
