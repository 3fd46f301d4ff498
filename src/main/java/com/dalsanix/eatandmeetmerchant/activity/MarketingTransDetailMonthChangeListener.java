/*
 * Keeps the calendar popup's title in step with the month the calendar shows, writing the year and
 * month in Chinese form.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.view.KCalendar;

class MarketingTransDetailMonthChangeListener
  implements KCalendar.MonthChangeListener
{
  final MarketingTransDetailActivity activity;
  final TextView calendarTitle;

  MarketingTransDetailMonthChangeListener(MarketingTransDetailActivity activity, TextView calendarTitle)
  {
    this.activity = activity;
    this.calendarTitle = calendarTitle;
  }

  @Override
  public void onMonthChanged(int year, int month)
  {
    // The month is printed as received, without padding, so month 3 ends in "3月".
    this.calendarTitle.setText(year + "年" + month + "月");
  }
}
