package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.customview.TopBar.OnTopBarClickListener;

/**
 * Top bar handler for the password change screen. The left button finishes the activity, and the
 * center and right buttons do nothing.
 */
class SettingModifyPwdTopBarListener implements OnTopBarClickListener {

	final SettingModifyPwdActivity activity;

	SettingModifyPwdTopBarListener(SettingModifyPwdActivity modifyPwdActivity) {
		activity = modifyPwdActivity;
	}
	@Override
	public void onLeftClick(View view) {
		activity.finish();
	}

	@Override
	public void onCenterClick(View view) {

	}

	@Override
	public void onRightClick(View view) {

	}

}
