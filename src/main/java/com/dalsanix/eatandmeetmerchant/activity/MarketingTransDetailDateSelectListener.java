/*
 * Works on the calendar popup of the transaction detail screen and shares selectedDate, mEndTime,
 * the week views and the popup with the activity. A pick in the shown month closes and discards
 * the popup. It then either warns about the date order or runs the same query as the query button.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.dalsanix.eatandmeetmerchant.view.KCalendar;

/**
 * Handles a calendar pick: a tap on a day of the month before or after only turns the calendar to
 * that month, and a pick in the shown month sets the date view and queries.
 */
class MarketingTransDetailDateSelectListener
  implements KCalendar.DateSelectListener
{
  final MarketingTransDetailActivity activity;
  final KCalendar calendar;
  final TextView dateView;

  MarketingTransDetailDateSelectListener(MarketingTransDetailActivity activity, KCalendar calendar, TextView dateView)
  {
    this.activity = activity;
    this.calendar = calendar;
    this.dateView = dateView;
  }

  @Override
  public void onDateSelected(int row, int col, String date)
  {
    // Takes the text between the first and last '-', so a date of the form year-month-day yields
    // its month number.
    int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
    // The difference is 1 for the previous month and -11 across a year boundary: shown month 1
    // with a tapped 12 gives 1 - 12 = -11.
    if ((this.calendar.getCalendarMonth() - month != 1) && (this.calendar.getCalendarMonth() - month != -11))
    {
      // Mirror test for the following month: shown 12 with a tapped 1 gives 1 - 12 = -11.
      if ((month - this.calendar.getCalendarMonth() != 1) && (month - this.calendar.getCalendarMonth() != -11))
      {
        this.calendar.clearSelection();
        this.activity.selectedDate = date;
        this.dateView.setText(this.activity.selectedDate);
        int compareResult = AppUtils.compareDates(this.activity.selectedDate, this.activity.mEndTime);
        com.orhanobut.logger.Logger.t(MarketingTransDetailActivity.TAG).d("比较时间--> " + compareResult, new Object[0]);
        // When compareDates returns 1 or 0 against mEndTime, the view shows mEndTime instead of
        // the picked date, though selectedDate keeps the pick.
        if ((compareResult == 1) || (compareResult == 0))
          this.dateView.setText(this.activity.mEndTime);
        this.activity.mPopWindow.dismiss();
        this.activity.mPopWindow = null;
        com.orhanobut.logger.Logger.t(MarketingTransDetailActivity.TAG).d("点击截止时间动作--> " + this.activity.tv_start_week.getText().toString() + " , " + this.activity.tv_end_week.getText().toString(), new Object[0]);
        int dateSort = AppUtils.compareDates(this.activity.tv_start_week.getText().toString(), this.activity.tv_end_week.getText().toString());
        com.orhanobut.logger.Logger.t(MarketingTransDetailActivity.TAG).d("dateSort--> " + dateSort, new Object[0]);
        // The order is read back from the two week views, so it reflects what dateView now shows;
        // 1 only warns, and any other result queries.
        if (dateSort == 1)
        {
          ToastUtils.show(this.activity, "请检查选择时间顺序");
        }
        else if (dateSort == -1)
        {
          this.activity.onClick(this.activity.btn_query);
        }
        else
        {
          this.activity.onClick(this.activity.btn_query);
        }
      }
      else
      {
        this.calendar.nextMonth();
      }
    }
    else
    {
      this.calendar.previousMonth();
    }
  }
}
