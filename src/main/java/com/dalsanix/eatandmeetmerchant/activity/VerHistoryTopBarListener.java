package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.customview.TopBar.OnTopBarClickListener;

/**
 * Top bar handler for the verification history screen. The left button finishes the activity, and
 * the center and right buttons do nothing.
 */
class VerHistoryTopBarListener implements OnTopBarClickListener {

	final VerHistroyActivity activity;
	
	VerHistoryTopBarListener(VerHistroyActivity activity) {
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
