package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.view.KCalendar;

/**
 * The next-month arrow: moves the business calendar forward one month (KCalendar.nextMonth() shows
 * the month after); the title follows through the month listener.
 */
class BusinessMonthForwardListener implements View.OnClickListener {
    final BusinessFragment fragment;
    final KCalendar calendar;

    /**
     * This keeps the calendar passed here. If the fragment swaps its calendar later, this listener
     * still moves the old one.
     */
    BusinessMonthForwardListener(BusinessFragment fragment, KCalendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        this.calendar.nextMonth();
    }
}
