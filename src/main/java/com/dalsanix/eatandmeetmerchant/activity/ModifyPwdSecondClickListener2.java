package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

/**
 * Same as ModifyPwdClickListener2: forwards clicks to the generated activity's onClick.
 */
class ModifyPwdSecondClickListener2 implements View.OnClickListener {
	
	final SettingModifyPwdActivity_ activity;
	
	ModifyPwdSecondClickListener2(SettingModifyPwdActivity_ settingmodifypwdactivity_) {
		activity = settingmodifypwdactivity_;
	}

	@Override
	public void onClick(View view) {
		activity.onClick(view);
	}
}
