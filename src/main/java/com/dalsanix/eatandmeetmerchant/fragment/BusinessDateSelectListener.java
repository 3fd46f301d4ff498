/*
 * Handles a day tapped in the business calendar popup. A day from the month just before or just
 * after the shown month only turns the page. A day in the shown month becomes the fragment's
 * selectedDate and is written to the target view. The popup is then closed and released, and the
 * start and end week texts are either flagged as out of order or sent to requestTradeAmount.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.dalsanix.eatandmeetmerchant.view.KCalendar;

class BusinessDateSelectListener implements KCalendar.DateSelectListener {
    final BusinessFragment fragment;
    final KCalendar calendar;
    final TextView dateView;

    BusinessDateSelectListener(BusinessFragment fragment, KCalendar calendar, TextView dateView) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.dateView = dateView;
    }

    @Override
    public void onDateSelected(int row, int col, String date) {
        // The month is the text between the first and last hyphen, so a middle part of 03 gives 3;
        // a date with fewer than two hyphens makes substring or parseInt throw.
        int selectMonth = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
        // A date from a neighbouring month only turns the calendar page
        if (this.calendar.getCalendarMonth() - selectMonth == 1 || this.calendar.getCalendarMonth() - selectMonth == -11) {
            this.calendar.previousMonth();
        } else if (selectMonth - this.calendar.getCalendarMonth() == 1 || selectMonth - this.calendar.getCalendarMonth() == -11) {
            this.calendar.nextMonth();
        } else {
            this.calendar.clearSelection();
            fragment.selectedDate = date;
            this.dateView.setText(fragment.selectedDate);
            int cpInt = AppUtils.compareDates(fragment.selectedDate, fragment.endTime);
            Logger.t(BusinessFragment.TAG).d("比较时间--> " + cpInt, new Object[0]);
            // A compareDates result of 1 or 0 against endTime replaces the shown text with
            // endTime, while selectedDate keeps the tapped day.
            if (cpInt == 1 || cpInt == 0) {
                this.dateView.setText(fragment.endTime);
            }
            fragment.popupWindow.dismiss();
            // From here popupWindow is null until the fragment assigns a new popup.
            fragment.popupWindow = null;

            Logger.t(BusinessFragment.TAG).d("点击截止时间动作--> " + fragment.startWeekView.getText().toString() + " , " + fragment.endWeekView.getText().toString(), new Object[0]);
            // The range comes from the two week text views, not from selectedDate; a result of 1
            // shows the order warning and sends no request.
            int dateSort = AppUtils.compareDates(fragment.startWeekView.getText().toString(), fragment.endWeekView.getText().toString());
            Logger.t(BusinessFragment.TAG).d("dateSort--> " + dateSort, new Object[0]);
            if (dateSort == 1) {
                ToastUtils.show(fragment.getActivity(), "请检查选择时间顺序");
            } else if (dateSort == -1) {
                fragment.requestTradeAmount(fragment.startWeekView.getText().toString(), fragment.endWeekView.getText().toString());
            } else {
                fragment.requestTradeAmount(fragment.startWeekView.getText().toString(), fragment.endWeekView.getText().toString());
            }
        }
    }
}
