package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Reset action in the date popup: empties the list and shows the selected date as the start date.
 */
class MarketingTransDetailResetListener
  implements View.OnClickListener
{
  final MarketingTransDetailActivity activity;
  final List transactionBeens;
  final TextView startDateView;

  MarketingTransDetailResetListener(MarketingTransDetailActivity activity, List transactionBeens, TextView startDateView)
  {
    this.activity = activity;
    this.transactionBeens = transactionBeens;
    this.startDateView = startDateView;
  }

  @Override
  public void onClick(View view)
  {
    this.transactionBeens.clear();
    this.startDateView.setText(this.activity.selectedDate);
    this.activity.mPopWindow.dismiss();
  }
}
