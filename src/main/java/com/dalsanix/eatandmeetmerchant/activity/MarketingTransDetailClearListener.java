package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import java.util.List;

/**
 * Clear button of the date popup: clears the calendar marks and forgets the selected date.
 */
class MarketingTransDetailClearListener
  implements View.OnClickListener
{
  final MarketingTransDetailActivity activity;
  final List markedDates;

  MarketingTransDetailClearListener(MarketingTransDetailActivity activity, List markedDates)
  {
    this.activity = activity;
    this.markedDates = markedDates;
  }

  @Override
  public void onClick(View view)
  {
    this.markedDates.clear();
    this.activity.selectedDate = "";
    this.activity.mPopWindow.dismiss();
  }
}
