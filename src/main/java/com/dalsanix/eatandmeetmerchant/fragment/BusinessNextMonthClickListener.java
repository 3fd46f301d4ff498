package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.view.KCalendar;

/**
 * Moves the business calendar forward one month; the title follows through the month listener.
 */
class BusinessNextMonthClickListener implements View.OnClickListener {
    final BusinessFragment fragment;
    final KCalendar calendar;

    BusinessNextMonthClickListener(BusinessFragment fragment, KCalendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        this.calendar.nextMonth();
    }
}
