/*
 * Click listener that opens the phone dialer with the login screen's hotline filled in as a tel:
 * URI, then dismisses its dialog.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Dials the hotline shown in the forgot-password dialog, then closes the dialog.
 */
class HotlinePositiveListener
  implements View.OnClickListener
{
  final LoginActivity activity;
  final Dialog dialog;

  HotlinePositiveListener(LoginActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    // ACTION_DIAL only fills in the dialer and places no call; hotline is read at click time, so a
    // change to that field after the dialog opens is still used.
    this.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.activity.hotline)));
    this.dialog.dismiss();
  }
}
