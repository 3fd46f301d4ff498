package com.dalsanix.eatandmeetmerchant.activity;

/**
 * Reloads the check history list when run.
 */
class VerHistoryReloadRunnable implements Runnable {

	final VerHistroyActivity_ activity;
	
	VerHistoryReloadRunnable(VerHistroyActivity_ verhistoryactivity_) {
		activity = verhistoryactivity_;
	}

	@Override
	public void run() {
		activity.reload();
	}
	
}
