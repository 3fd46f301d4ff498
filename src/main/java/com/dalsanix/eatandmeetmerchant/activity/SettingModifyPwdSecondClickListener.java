package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

/**
 * Same as SettingModifyPwdClickListener: forwards clicks to the generated activity's onClick.
 */
class SettingModifyPwdSecondClickListener implements View.OnClickListener {
	
	final SettingModifyPwdActivity_ activity;
	
	SettingModifyPwdSecondClickListener(SettingModifyPwdActivity_ settingmodifypwdactivity_) {
		activity = settingmodifypwdactivity_;
	}

	@Override
	public void onClick(View view) {
		activity.onClick(view);
	}
}
