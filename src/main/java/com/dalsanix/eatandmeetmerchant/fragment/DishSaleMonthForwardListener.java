package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.view.KCalendar;

/**
 * The next-month arrow: moves the dish calendar forward a month (KCalendar.nextMonth() shows the
 * month after); the title follows via the month listener.
 */
class DishSaleMonthForwardListener implements View.OnClickListener {
    final DishSaleFragment fragment;
    final KCalendar calendar;

    /**
     * This holds the calendar it was given. A calendar the fragment swaps in later is not the one
     * advanced.
     */
    DishSaleMonthForwardListener(DishSaleFragment fragment, KCalendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        this.calendar.nextMonth();
    }
}
