package com.dalsanix.eatandmeetmerchant.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Closes the seller story loading dialog only when the WebView reports progress 100. Values such
 * as 40 or 99 leave it showing.
 */
class SellerStoryWebChromeClient extends WebChromeClient {

	final SellerStoryActivity activity;

	SellerStoryWebChromeClient(SellerStoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100)
			activity.loadingDialog.dismiss();
	}

}
