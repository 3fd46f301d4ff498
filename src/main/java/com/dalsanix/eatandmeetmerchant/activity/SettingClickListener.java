/*
 * Click handler that starts the settings activity's logout for any view it is attached to.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

class SettingClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.logout();
	}
}
