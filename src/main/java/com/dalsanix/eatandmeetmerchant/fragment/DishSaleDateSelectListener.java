/*
 * Handles a day tapped in the dish sales calendar popup. A day from the neighbouring month before
 * or after only turns the page. A day in the shown month is logged, stored as selectedDate and
 * written to the target view. The popup is then closed and released, and the start and end week
 * texts are checked, giving either an order warning or a requestDishSales call for that range.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.dalsanix.eatandmeetmerchant.view.KCalendar;

class DishSaleDateSelectListener implements KCalendar.DateSelectListener {
    final DishSaleFragment fragment;
    final KCalendar calendar;
    final TextView dateView;

    DishSaleDateSelectListener(DishSaleFragment fragment, KCalendar calendar, TextView dateView) {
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
            Logger.t(DishSaleFragment.TAG).d("dateFormat--> " + date, new Object[0]);
            fragment.selectedDate = date;
            this.dateView.setText(fragment.selectedDate);
            int cpInt = AppUtils.compareDates(fragment.selectedDate, fragment.endTime);
            Logger.t(DishSaleFragment.TAG).d("比较时间--> " + cpInt, new Object[0]);
            // A compareDates result of 1 or 0 against endTime shows endTime instead, while
            // selectedDate keeps the tapped day.
            if (cpInt == 1 || cpInt == 0) {
                this.dateView.setText(fragment.endTime);
            }
            fragment.popupWindow.dismiss();
            // popupWindow stays null until the fragment creates a new popup.
            fragment.popupWindow = null;

            Logger.t(DishSaleFragment.TAG).d("点击截止时间动作--> " + fragment.startWeekText.getText().toString() + " , " + fragment.endWeekText.getText().toString(), new Object[0]);
            // The request range is read back from the two week text views rather than from
            // selectedDate; a result of 1 only shows the warning.
            int dateSort = AppUtils.compareDates(fragment.startWeekText.getText().toString(), fragment.endWeekText.getText().toString());
            Logger.t(DishSaleFragment.TAG).d("dateSort--> " + dateSort, new Object[0]);
            if (dateSort == 1) {
                ToastUtils.show(fragment.getActivity(), "请检查选择时间顺序");
            } else if (dateSort == -1) {
                fragment.requestDishSales(fragment.startWeekText.getText().toString(), fragment.endWeekText.getText().toString());
            } else {
                fragment.requestDishSales(fragment.startWeekText.getText().toString(), fragment.endWeekText.getText().toString());
            }
        }
    }
}
