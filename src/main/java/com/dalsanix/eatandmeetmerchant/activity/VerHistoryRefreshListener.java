package com.dalsanix.eatandmeetmerchant.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Handles pulls on the verification history list. Pulling down and pulling up both stamp the
 * loading header with the current date and time, in abbreviated form. Both then call reload, so a
 * pull up fetches the whole list again rather than adding to it.
 */
class VerHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final VerHistroyActivity activity;

	VerHistoryRefreshListener(VerHistroyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The label is computed at the moment of the pull, so it shows when this refresh began,
		// not when data arrives.
		String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL); refreshView
				.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.reload();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL); refreshView
				.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.reload();
	}

}
