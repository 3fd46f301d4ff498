/*
 * Keeps the business calendar title in step with the shown month by writing the year and the
 * month, each followed by its unit character; the month is not zero-padded, so 3 stays 3.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.view.KCalendar;

class BusinessMonthChangeListener implements KCalendar.MonthChangeListener {
    final BusinessFragment fragment;
    final TextView titleView;

    BusinessMonthChangeListener(BusinessFragment fragment, TextView titleView) {
        this.fragment = fragment;
        this.titleView = titleView;
    }

    @Override
    public void onMonthChanged(int year, int month) {
        this.titleView.setText(year + "年" + month + "月");
    }
}
