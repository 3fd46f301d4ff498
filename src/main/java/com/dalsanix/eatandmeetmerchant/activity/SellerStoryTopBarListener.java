package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.customview.TopBar.OnTopBarClickListener;

/**
 * Top bar handler for the seller story screen. The left button finishes the activity, and the
 * center and right buttons do nothing.
 */
class SellerStoryTopBarListener implements OnTopBarClickListener {

	final SellerStoryActivity activity;

	SellerStoryTopBarListener(SellerStoryActivity activity) {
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
