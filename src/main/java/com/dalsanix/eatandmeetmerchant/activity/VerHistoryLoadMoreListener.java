package com.dalsanix.eatandmeetmerchant.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Listener for the last history item becoming visible. Its onLastItemVisible takes no action, so
 * reaching the end loads nothing more.
 */
class VerHistoryLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final VerHistroyActivity activity;
	
	VerHistoryLoadMoreListener(VerHistroyActivity activity) {
		this.activity = activity;
		
	}
	
	@Override
	public void onLastItemVisible() {

	}

}
