package com.dalsanix.eatandmeetmerchant.activity;

/**
 * Calls reload on the generated history activity each time it is run.
 */
class VerHistoryReloadRunnable implements Runnable {

	final VerHistroyActivity_ activity;
	
	VerHistoryReloadRunnable(VerHistroyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.reload();
	}
	
}
