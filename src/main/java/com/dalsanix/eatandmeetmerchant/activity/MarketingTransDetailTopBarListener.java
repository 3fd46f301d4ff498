/*
 * Top bar handler for the transaction detail screen: only the left button acts, finishing the
 * activity, while center and right clicks are ignored.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.customview.TopBar.OnTopBarClickListener;

class MarketingTransDetailTopBarListener
  implements OnTopBarClickListener
{
  final MarketingTransDetailActivity activity;

  MarketingTransDetailTopBarListener(MarketingTransDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCenterClick(View view)
  {
  }

  @Override
  public void onLeftClick(View view)
  {
    this.activity.finish();
  }

  @Override
  public void onRightClick(View view)
  {
  }
}
