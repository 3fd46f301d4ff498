package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.view.KCalendar;

/**
 * The last-month arrow: moves the business calendar back one month (KCalendar.previousMonth() shows the
 * month before); the title follows through the month listener.
 */
class BusinessMonthBackListener implements View.OnClickListener {
    final BusinessFragment fragment;
    final KCalendar calendar;

    /**
     * This keeps the calendar it was built with. A calendar the fragment replaces later is not the
     * one this moves.
     */
    BusinessMonthBackListener(BusinessFragment fragment, KCalendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        this.calendar.previousMonth();
    }
}
