package com.dalsanix.eatandmeetmerchant.activity;

/**
 * Shows the password screen's loading dialog when run. It skips the call if the dialog is null or
 * already visible, so repeated posts do not show it twice.
 */
class SettingModifyPwdShowProgressRunnable implements Runnable {

	final SettingModifyPwdActivity activity;

	SettingModifyPwdShowProgressRunnable(SettingModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}
	}

}
