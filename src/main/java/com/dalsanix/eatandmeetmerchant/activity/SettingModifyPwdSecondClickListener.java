package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

/**
 * Same as SettingModifyPwdClickListener: forwards clicks to the generated activity's onClick.
 */
class SettingModifyPwdSecondClickListener implements View.OnClickListener {
	
	final SettingModifyPwdActivity_ activity;
	
	SettingModifyPwdSecondClickListener(SettingModifyPwdActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Has no behaviour of its own; a change to the click handling belongs in the activity's
		// onClick.
		activity.onClick(view);
	}
}
