/*
 * Forwards each click to onClick on the generated transaction detail activity, passing the clicked
 * view so that method decides the action.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

class MarketingTransDetailSecondClickListener
  implements View.OnClickListener
{
  final MarketingTransDetailActivity_ activity;

  MarketingTransDetailSecondClickListener(MarketingTransDetailActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onClick(view);
  }
}
