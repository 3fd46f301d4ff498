/*
 * Closes the date popup on any touch of the view it is attached to and drops the activity's
 * reference to it; returning true consumes the event.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.MotionEvent;
import android.view.View;

class MarketingTransDetailTouchDismissListener
  implements View.OnTouchListener
{
  final MarketingTransDetailActivity activity;

  MarketingTransDetailTouchDismissListener(MarketingTransDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    this.activity.mPopWindow.dismiss();
    this.activity.mPopWindow = null;
    return true;
  }
}
