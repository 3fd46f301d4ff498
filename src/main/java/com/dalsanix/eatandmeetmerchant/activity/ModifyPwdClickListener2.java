package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

/**
 * Forwards clicks to the generated activity's onClick.
 */
class ModifyPwdClickListener2 implements View.OnClickListener {

	final SettingModifyPwdActivity_ activity;
	
	ModifyPwdClickListener2(SettingModifyPwdActivity_ settingmodifypwdactivity_) {
		activity = settingmodifypwdactivity_;
	}

	@Override
	public void onClick(View view) {
		activity.onClick(view);
	}
}
