package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped position, as the AdapterView gives it, to VerHistroyActivity_.openOrderDetail.
 */
class VerHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final VerHistroyActivity_ activity;
	
	VerHistoryItemClickListener(VerHistroyActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openOrderDetail(position);
	}

}
