/*
 * Click handler that moves the popup calendar back one month, as the date-select listener also
 * does for a tapped day of the previous month.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.view.KCalendar;

/**
 * The last-month arrow: turns the calendar back one month.
 */
class MarketingTransDetailLastMonthListener
  implements View.OnClickListener
{
  final MarketingTransDetailActivity activity;
  final KCalendar calendar;

  MarketingTransDetailLastMonthListener(MarketingTransDetailActivity activity, KCalendar calendar)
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
