package com.dalsanix.eatandmeetmerchant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 日历: a month shown as six weeks (Sunday first) under a row of weekday names. Each day cell holds its
 * "yyyy-MM-dd" date in dates[row][col]; a tap on it goes through CalendarDayClickListener to the
 * DateSelectListener. Days of the neighbouring months fill the first and last weeks in grey, marked days
 * show a dot, and today is highlighted until the selection is cleared.
 */
public class KCalendar extends LinearLayout {

    private static final int ROWS = 6;
    private static final int COLS = 7;
    /**
     * Sunday first, matching the grid start that showMonth computes.
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int CELL_HEIGHT_DP = 40;

    DateSelectListener onCalendarClickListener;
    String[][] dates = new String[ROWS][COLS];

    private MonthChangeListener onCalendarDateChangedListener;
    private final TextView[][] cells = new TextView[ROWS][COLS];
    /**
     * Date to drawable id, where 0 means the default dot. Marks stay across month changes and show
     * whenever their day is in the grid.
     */
    private final Map<String, Integer> marks = new HashMap<>();
    private String selectedDate;
    private int calendarYear;
    private int calendarMonth;

    /** A tapped day: its row and column in the grid and its date, "yyyy-MM-dd". */
    public interface DateSelectListener {
        void onDateSelected(int row, int col, String date);
    }

    /** The shown month changed (month 1-12). */
    public interface MonthChangeListener {
        void onMonthChanged(int year, int month);
    }

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_HEIGHT_DP,
                getResources().getDisplayMetrics());

        LinearLayout weekdays = new LinearLayout(context);
        for (String weekday : WEEKDAYS) {
            TextView name = newCell(context);
            name.setText(weekday);
            name.setTextColor(getResources().getColor(R.color.c4));
            weekdays.addView(name, new LayoutParams(0, cellHeight, 1));
        }
        addView(weekdays);

        // The rows are the only children of this layout: CalendarDayClickListener takes a cell's row from its place here.
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        for (int row = 0; row < ROWS; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < COLS; col++) {
                cells[row][col] = newCell(context);
                cells[row][col].setOnClickListener(new CalendarDayClickListener(this));
                week.addView(cells[row][col], new LayoutParams(0, cellHeight, 1));
            }
            grid.addView(week);
        }
        addView(grid);

        Calendar today = Calendar.getInstance();
        // Today starts selected.
        selectedDate = format(today);
        // Calendar.MONTH counts from 0, hence + 1.
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    private static TextView newCell(Context context) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return cell;
    }

    private static String format(Calendar day) {
        return String.format(Locale.US, "%04d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH));
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    /** Shows the given month (1-12; a month past either end moves into the next or the previous year). */
    public void showMonth(int year, int month) {
        Calendar day = Calendar.getInstance();
        // clear drops the time fields, so only the date set below counts.
        day.clear();
        // Calendar is lenient here: month 0 gives December of the year before, and month 13 gives
        // January of the year after.
        day.set(year, month - 1, 1);
        calendarYear = day.get(Calendar.YEAR);
        calendarMonth = day.get(Calendar.MONTH) + 1;
        // Steps back to the Sunday on or before the 1st. Sunday is 1, so a 1st on a Wednesday (4)
        // moves back 3 days; a 1st on a Sunday stays.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        // 42 cells hold any month: at most 6 leading days plus 31.
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                dates[row][col] = format(day);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        drawDays();
        // Called on every showMonth, but not from the constructor, where no listener is set yet.
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onMonthChanged(calendarYear, calendarMonth);
        }
    }

    /** Goes back one month: the "last month" arrow and a tap on a day of the month before. */
    public void previousMonth() {
        showMonth(calendarYear, calendarMonth - 1);
    }

    /** Goes on one month: the "next month" arrow and a tap on a day of the month after. */
    public void nextMonth() {
        showMonth(calendarYear, calendarMonth + 1);
    }

    /** Marks the days ("yyyy-MM-dd") with the drawable id, or with the calendar's dot when id is 0. */
    public void addMarks(List<String> markDates, int id) {
        for (String date : markDates) {
            // A later id for the same day replaces the earlier one.
            marks.put(date, id);
        }
        drawDays();
    }

    /** Takes the highlight off the selected day. */
    public void clearSelection() {
        selectedDate = null;
        drawDays();
    }

    public void setOnCalendarClickListener(DateSelectListener listener) {
        onCalendarClickListener = listener;
    }

    public void setOnCalendarDateChangedListener(MonthChangeListener listener) {
        onCalendarDateChangedListener = listener;
    }

    private void drawDays() {
        String shownMonth = String.format(Locale.US, "%04d-%02d", calendarYear, calendarMonth);
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                String date = dates[row][col];
                TextView cell = cells[row][col];
                // The full date is compared, so the selected day is highlighted in a neighbouring
                // month's grey days too.
                boolean selected = date.equals(selectedDate);
                // substring(8) is the day part; parseInt drops its leading zero, so "07" shows as
                // "7".
                cell.setText(String.valueOf(Integer.parseInt(date.substring(8))));
                cell.setBackgroundResource(selected ? R.drawable.calendar_day_selected : 0);
                // White on the selected day, c3 for days of the shown month, c5 for days of the
                // neighbouring months.
                cell.setTextColor(getResources().getColor(selected ? R.color.white
                        : date.startsWith(shownMonth) ? R.color.c3 : R.color.c5));
                Integer mark = marks.get(date);
                // Drawn below the number: no drawable without a mark, the calendar's dot for id 0,
                // otherwise the given drawable.
                cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                        mark == null ? 0 : mark != 0 ? mark : R.drawable.calendar_mark);
            }
        }
    }
}
