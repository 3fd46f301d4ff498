/*
 * Click handler that moves the popup calendar forward one month, as the date-select listener also
 * does for a tapped day of the following month.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.view.KCalendar;

/**
 * The next-month arrow: turns the calendar on one month.
 */
class MarketingTransDetailNextMonthListener
  implements View.OnClickListener
{
  final MarketingTransDetailActivity activity;
  final KCalendar calendar;

  MarketingTransDetailNextMonthListener(MarketingTransDetailActivity activity, KCalendar calendar)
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
