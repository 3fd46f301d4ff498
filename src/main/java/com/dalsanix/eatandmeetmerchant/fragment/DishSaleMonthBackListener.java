package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.view.KCalendar;

/**
 * The last-month arrow: moves the dish calendar back a month (KCalendar.previousMonth() shows the month
 * before); the title follows via the month listener.
 */
class DishSaleMonthBackListener implements View.OnClickListener {
    final DishSaleFragment fragment;
    final KCalendar calendar;

    /**
     * This keeps the calendar passed at construction. A calendar the fragment replaces afterwards
     * is not the one moved here.
     */
    DishSaleMonthBackListener(DishSaleFragment fragment, KCalendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        this.calendar.previousMonth();
    }
}
