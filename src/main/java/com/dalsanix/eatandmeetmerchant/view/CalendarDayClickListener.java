/*
 * Turns a click on a calendar cell into a row and a column. It finds the cell within its row and
 * the row within the calendar, then reports the date stored at that position to the calendar's
 * listener, if one is set.
 */
package com.dalsanix.eatandmeetmerchant.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * 日历点击日期事件
 */
class CalendarDayClickListener implements View.OnClickListener {
    final KCalendar calendar;

    CalendarDayClickListener(KCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        ViewGroup viewGroup = (ViewGroup) v.getParent();

        int index = 0;

        // 点击的格子在所在行中的列号，找不到时为0
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (v.equals(viewGroup.getChildAt(i))) {
                index = i;
                break;
            }
        }
        ViewGroup viewGroupParent = (ViewGroup) viewGroup.getParent();

        // 所在行在日历中的行号，找不到时为0
        int parentIndex = 0;
        for (int i = 0; i < viewGroupParent.getChildCount(); i++) {
            if (viewGroup.equals(viewGroupParent.getChildAt(i))) {
                parentIndex = i;
                break;
            }
        }

        if (calendar.onCalendarClickListener != null) {
            // Row and column index the dates grid directly; for example, the third cell of the
            // second row gives (1, 2).
            calendar.onCalendarClickListener.onDateSelected(parentIndex, index, calendar.dates[parentIndex][index]);
        }
    }
}
