package com.dalsanix.eatandmeetmerchant.fragment;

import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.view.KCalendar;

/**
 * Keeps the calendar title in step with the month the calendar shows.
 */
class BusinessMonthChangeListener implements KCalendar.MonthChangeListener {
    final BusinessFragment fragment;
    final TextView titleView;

    BusinessMonthChangeListener(BusinessFragment fragment, TextView titleView) {
        this.fragment = fragment;
        this.titleView = titleView;
    }

    @Override
    public void onMonthChanged(int  date, int month) {
        // The first argument is written before 年 and the second before 月.
        this.titleView.setText(date + "年" + month + "月");
    }
}
