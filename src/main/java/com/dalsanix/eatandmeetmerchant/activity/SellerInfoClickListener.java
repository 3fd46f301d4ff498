/*
 * Passes every click on to SellerInfoActivity_.onViewClick with the clicked view, so one instance
 * can serve several views.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

class SellerInfoClickListener implements View.OnClickListener {

	final SellerInfoActivity_ activity;
	
	 SellerInfoClickListener(SellerInfoActivity_ sellerInfoActivity_) {
		super();
		activity = sellerInfoActivity_;
	}

	@Override
	public void onClick(View view) {
		activity.onViewClick(view);
	}
}
