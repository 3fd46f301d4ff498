/*
 * Handles the order detail screen's top bar: the left button closes the activity, while the center
 * and right buttons have empty handlers and do nothing.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.customview.TopBar.OnTopBarClickListener;

class OrderQuickDetailTopBarListener implements OnTopBarClickListener {
	final OrderQuickDetailActivity activity;
	
	OrderQuickDetailTopBarListener(OrderQuickDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick(View view)
	{
		activity.finish();
	}
	
	@Override
	public void onCenterClick(View view)
	{
	}
	
	@Override
	public void onRightClick(View view)
	{
	}
}
