package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Confirm button of the date popup: clears the calendar marks and shows the selected date in the date view.
 */
class MarketingTransDetailConfirmListener
  implements View.OnClickListener
{
  final MarketingTransDetailActivity activity;
  final List markedDates;
  final TextView dateView;

  MarketingTransDetailConfirmListener(MarketingTransDetailActivity activity, List markedDates, TextView dateView)
  {
    this.activity = activity;
    this.markedDates = markedDates;
    this.dateView = dateView;
  }

  @Override
  public void onClick(View view)
  {
    // Cleared in place, so anything holding the same list sees it empty.
    this.markedDates.clear();
    // selectedDate is read at click time, so the last date picked before confirming is shown.
    this.dateView.setText(this.activity.selectedDate);
    this.activity.mPopWindow.dismiss();
  }
}
