package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.view.KCalendar;

/**
 * Shows the calendar when its trigger view is clicked.
 */
class MarketingTransDetailCalendarShowListener
  implements View.OnClickListener
{
  final MarketingTransDetailActivity activity;
  final KCalendar calendar;

  MarketingTransDetailCalendarShowListener(MarketingTransDetailActivity activity, KCalendar calendar)
  {
    this.activity = activity;
    this.calendar = calendar;
  }

  @Override
  public void onClick(View view)
  {
    this.calendar.previousMonth();
  }
}
