/*
 * Keeps the dish sales calendar title matched to the shown month by writing the year and the
 * month, each followed by its unit character, with no zero padding on the month.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.view.KCalendar;

class DishSaleMonthChangeListener implements KCalendar.MonthChangeListener {
    final DishSaleFragment fragment;
    final TextView titleView;

    DishSaleMonthChangeListener(DishSaleFragment fragment, TextView titleView) {
        this.fragment = fragment;
        this.titleView = titleView;
    }

    @Override
    public void onMonthChanged(int year, int month) {
        this.titleView.setText(year + "年" + month + "月");
    }
}
