/*
 * Runs the boot activity's public file download and then its token request, in that order, on
 * whichever thread runs it.
 */
package com.dalsanix.eatandmeetmerchant.activity;

class BootPageRunnable implements Runnable {

	final BootPageActivity activity;

	BootPageRunnable(BootPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.downloadPublicFiles();
		activity.requestToken();
	}

}
