/*
 * Forwards each click on the view it is set on to its owning CollapsibleAdapter, which then
 * switches the list between its collapsed and expanded states.
 */
package com.dalsanix.eatandmeetmerchant.adapter;

import android.view.View;

class CollapseClickListener implements View.OnClickListener {
	
	final CollapsibleAdapter owner;
	CollapseClickListener(final CollapsibleAdapter owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		this.owner.toggleExpanded();
	}
	
}
