/*
 * Passes the tapped menu row position to SettingActivity_.onMenuItemSelected. The view and id are
 * ignored.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;
import android.widget.AdapterView;

class SettingItemClickListener implements AdapterView.OnItemClickListener {

	final SettingActivity_ activity;

	SettingItemClickListener(SettingActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onMenuItemSelected(position);
	}
}
