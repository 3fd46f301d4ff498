package com.dalsanix.eatandmeetmerchant.fragment;

import android.content.Intent;
import android.net.Uri;

import com.dalsanix.eatandmeetmerchant.view.ActionSheetDialog;

/**
 * Dials the hotline shown in the contact sheet of the My page.
 */
class ContactSheetClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    final MyFragment fragment;

    ContactSheetClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int which) {
        // Every item dials, whatever which is. ACTION_DIAL only opens the dialer with the number
        // filled in, so no call permission is needed. hotline is read at click time.
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.hotline)));
    }
}
