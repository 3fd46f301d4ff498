package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

/**
 * Click listener that holds the settings activity. Its onClick ignores every click.
 */
class SettingNoOpClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingNoOpClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}

}
