package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.view.KCalendar;

/**
 * Hides the calendar when its trigger view is clicked.
 */
class MarketingTransDetailCalendarHideListener
  implements View.OnClickListener
{
  final MarketingTransDetailActivity activity;
  final KCalendar calendar;

  MarketingTransDetailCalendarHideListener(MarketingTransDetailActivity activity, KCalendar calendar)
  {
    this.activity = activity;
    this.calendar = calendar;
  }

  @Override
  public void onClick(View view)
  {
    this.calendar.nextMonth();
  }
}
