/*
 * Bridges View.OnClickListener to the password screen. The clicked view is handed on unchanged, so
 * one instance can be set on several views.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

/**
 * Forwards clicks to the generated activity's onClick.
 */
class SettingModifyPwdClickListener implements View.OnClickListener {

	final SettingModifyPwdActivity_ activity;
	
	SettingModifyPwdClickListener(SettingModifyPwdActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onClick(view);
	}
}
