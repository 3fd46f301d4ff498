/*
 * Click listener that only dismisses the dialog it was built with, so the login screen under it
 * stays open and unchanged.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the forgot-password dialog.
 */
class HotlineNegativeListener
  implements View.OnClickListener
{
  final LoginActivity activity;
  final Dialog dialog;

  HotlineNegativeListener(LoginActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
