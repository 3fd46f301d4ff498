package com.dalsanix.eatandmeetmerchant.activity;

/**
 * Shows the settings loading dialog when run. It skips the call if the activity is finishing, so
 * no window is added to a closing activity.
 */
class SettingShowDialogRunnable implements Runnable {

	final SettingActivity activity;

	SettingShowDialogRunnable(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (!activity.isFinishing() && activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}
	}
}
