package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.customview.TopBar.OnTopBarClickListener;

/**
 * Top bar for the feedback screen: only the left button acts and closes the screen.
 */
class FeedBackTopBarListener implements OnTopBarClickListener {

	final FeedBackActivity activity;

	FeedBackTopBarListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View view) {
		// Leaves without submitting; typed text is not kept.
		activity.finish();
	}

	/**
	 * Centre and right buttons are hidden on this screen.
	 */
	@Override
	public void onCenterClick(View view) {
	}

	/**
	 * The right buttons are hidden in setupViews.
	 */
	@Override
	public void onRightClick(View view) {
	}

}
