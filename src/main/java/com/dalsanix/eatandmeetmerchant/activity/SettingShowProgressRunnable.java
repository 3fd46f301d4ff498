package com.dalsanix.eatandmeetmerchant.activity;

/**
 * Shows the settings loading dialog only while the activity is not finishing, the dialog exists
 * and it is not already visible.
 */
class SettingShowProgressRunnable implements Runnable {

	final SettingActivity activity;

	SettingShowProgressRunnable(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		if (!activity.isFinishing() && activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
			 activity.loadingDialog.show();
		}
	}
}
