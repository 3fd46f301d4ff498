package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import java.util.List;

/**
 * Clear action in the date popup: empties the list and forgets the selected date.
 */
class MarketingTransDetailClearListener
  implements View.OnClickListener
{
  final MarketingTransDetailActivity activity;
  final List transactionBeens;

  MarketingTransDetailClearListener(MarketingTransDetailActivity activity, List transactionBeens)
  {
    this.activity = activity;
    this.transactionBeens = transactionBeens;
  }

  @Override
  public void onClick(View view)
  {
    this.transactionBeens.clear();
    this.activity.selectedDate = "";
    this.activity.mPopWindow.dismiss();
  }
}
