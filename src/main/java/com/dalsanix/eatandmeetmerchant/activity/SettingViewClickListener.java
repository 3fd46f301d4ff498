package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

/**
 * Passes each click on to SettingActivity_.onClick with the clicked view, unchanged.
 */
class SettingViewClickListener implements View.OnClickListener {

	final SettingActivity_ activity;
	
	SettingViewClickListener(SettingActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onClick(v);
	}
}
