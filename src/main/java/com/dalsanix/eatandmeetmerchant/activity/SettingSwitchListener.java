package com.dalsanix.eatandmeetmerchant.activity;

import com.dalsanix.eatandmeetmerchant.view.SwitchView;

/**
 * Turns switch changes into push flag requests. Switching on sends "0" and switching off sends
 * "1", which is the same encoding that PushFlagCallback and SettingFlagCallback read back into the
 * switch.
 */
class SettingSwitchListener implements SwitchView.SwitchViewListener {

	final SettingActivity activity;

	SettingSwitchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitchOn() {
		com.orhanobut.logger.Logger.t(SettingActivity.TAG).d("1111111111111", new Object[0]);
		activity.pushFlag("0");
	}

	@Override
	public void onSwitchOff() {
		com.orhanobut.logger.Logger.t(SettingActivity.TAG).d("2222222222222", new Object[0]);
		activity.pushFlag("1");
	}
}
