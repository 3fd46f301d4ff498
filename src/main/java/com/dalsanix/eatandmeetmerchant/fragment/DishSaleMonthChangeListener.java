package com.dalsanix.eatandmeetmerchant.fragment;

import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.view.KCalendar;

/**
 * Keeps the dish calendar title in step with the shown month.
 */
class DishSaleMonthChangeListener implements KCalendar.MonthChangeListener {
    final DishSaleFragment fragment;
    final TextView titleView;

    DishSaleMonthChangeListener(DishSaleFragment fragment, TextView titleView) {
        this.fragment = fragment;
        this.titleView = titleView;
    }

    @Override
    public void onMonthChanged(int  date, int month) {
        // The first argument goes before 年 and the second before 月.
        this.titleView.setText(date + "年" + month + "月");
    }
}
