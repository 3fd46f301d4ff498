/*
 * Shows trade amounts as a line chart between a start and an end date, and lets the user pick
 * either date from a calendar popup. newInstance puts the trades and the date range in the
 * argument bundle. Once the views are bound, init reads them back, copies each trade's amount into
 * the amounts matrix and then builds the chart from that matrix and the trades' dates.
 * requestTradeAmount posts a date range and leaves the reply to BusinessAmountCallback.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.bean.TradeBeen;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.view.KCalendar;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * 文件：BusinessFragment.java
 * 描述：营业权益类完成都交易金额显示界面
 */
public class BusinessFragment extends Fragment {

    public final static String TAG = BusinessFragment.class.getSimpleName();

    /**
     * BusinessFragment_ binds these view fields when the view is created and sets them to null
     * when it is destroyed, so they can be used only in between.
     */
    TextView startWeekView;
    TextView endWeekView;
    AutoRelativeLayout startLayout;
    AutoRelativeLayout endLayout;
    LineChartView chartView;

    /**
     * 金额数组
     */
    float[][] amounts;
    /**
     * popupWindow显示的日历
     */
    PopupWindow popupWindow;
    /**
     * Each showCalendar call replaces both popupView and popupWindow with new instances, and the
     * caller shows the newest one.
     */
    View popupView;

    /**
     * 开始日期
     */
    private String startTime;
    /**
     * 结束日期
     */
    String endTime;
    // 订单数据集合
    List<TradeBeen> trades;

    /**
     * 图标的数据
     */
    private lecho.lib.hellocharts.model.LineChartData chartData;
    /**
     * buildChart reads these chart display options, and resetState puts each back to the value it
     * starts with here.
     */
    private lecho.lib.hellocharts.model.ValueShape pointShape = lecho.lib.hellocharts.model.ValueShape.CIRCLE;
    private boolean filled = false;
    boolean hasLabels = false;
    private boolean cubic = false;
    private boolean hasLines = true;
    private boolean hasPoints = true;
    boolean valueSelectionEnabled = false;
    private boolean hasAxes = true;
    private boolean hasAxisNames = true;
    /**
     * Sets how many lines buildChart draws. Each index picks a row of amounts and an entry of the
     * library color table, so it must stay within the row count given to fillAmounts.
     */
    private int lineCount = 1;
    int maxNumberOfLines = 4;
    private int maxLabels = 12;
    private boolean useSecondColor;

    /**
     * 选中的时间
     */
    String selectedDate = "";

    /**
     * Builds the fragment through BusinessFragment_'s builder and stores each value under the key
     * init reads back. The cast throws ClassCastException when the list type does not implement
     * Serializable.
     */
    public static BusinessFragment newInstance(List<TradeBeen> trades, String totalAmount, String lastAmount, String startTime, String endTime) {
        BusinessFragment fragmentFirst = BusinessFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) trades);
        bundle.putString("totalAmount", totalAmount);
        bundle.putString("lastAmount", lastAmount);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        fragmentFirst.setArguments(bundle);
        return fragmentFirst;
    }

    /**
     * Runs once the views are bound. It must fill amounts before buildChart, because buildChart
     * reads that matrix, and trades must be in the arguments because its size is read without a
     * null check.
     */
    void init() {
        if (getArguments() != null) {
            trades = (List<TradeBeen>) getArguments().getSerializable("list");
            startTime = getArguments().getString("startTime");
            endTime = getArguments().getString("endTime");
        }

        startWeekView.setText(startTime);
        endWeekView.setText(endTime);

        chartView.setOnValueTouchListener(new ValueTouchListener());

        // hasLabels starts false, so the first init turns point labels on and value selection off,
        // which shows every label instead of only the selected one. A second init on the same
        // instance turns the labels off again.
        hasLabels = !hasLabels;
        if (hasLabels) {
            valueSelectionEnabled = false;
            chartView.setValueSelectionEnabled(valueSelectionEnabled);
        }

        // With three trades this builds a 4 by 3 matrix whose four rows are identical copies of
        // the three parsed amounts.
        fillAmounts(maxNumberOfLines, trades.size(),trades);

        buildChart(trades.size(), trades);
        buildDates(trades);
    }

    /**
     * A tap on either date builds a fresh calendar popup tied to the matching text view, then
     * shows it against the bottom edge with no offset. Other view ids do nothing.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.arl_start://开始日期
                showCalendar(getActivity(), startLayout, startWeekView);
                popupWindow.showAtLocation(startLayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.arl_end://结束日期
                showCalendar(getActivity(), endLayout, endWeekView);
                popupWindow.showAtLocation(endLayout, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Sends the two dates with the position, user and session values from AppInfo and AppUtils, as
     * JSON wrapped by RequestUtils.buildRequest. BusinessAmountCallback, which holds this
     * fragment, handles the reply.
     */
    void requestTradeAmount(final String startDate, final String endDate) {
        Map<String, Object> data = new HashMap<>();
        data.put("02", AppInfo.getPositionId(getActivity()));
        data.put("33", AppInfo.getUserId(getActivity()));
        data.put("05", AppUtils.getSessionId(getActivity()));
        data.put("47", startDate);
        data.put("48", endDate);
        OkHttpUtils
                .postString()      // 【RequestCall类型】
                .url("https://server.example:8855")
                .mediaType(RequestUtils.MEDIA_TYPE)
                .content(RequestUtils.buildRequest("RestaurantC/tradeAmount", new com.google.gson.Gson().toJson(data)))
                .build()
                .execute(new BusinessAmountCallback(this));
    }

    /**
     * Parses each trade's amount text as a double and narrows it to float, so 12.50 becomes 12.5f.
     * A null or non-numeric amount throws, and numOfPoints must not exceed trades.size().
     */
    void fillAmounts(int numOfLines, int numOfPoints,List<TradeBeen> trades) {
        com.orhanobut.logger.Logger.t(TAG).d("maxNumberOfLines--> " + numOfLines + " , " + numOfPoints);
        amounts = new float[numOfLines][numOfPoints];

        for (int i = 0; i < numOfLines; ++i) {
            for (int j = 0; j < numOfPoints; ++j) {
                amounts[i][j] = (float) Double.parseDouble(trades.get(j).getAmount());
            }
        }
    }

    /**
     * Point j of line i sits at x = j with y = amounts[i][j]. datalength must not exceed the
     * column count filled by fillAmounts, or the array index goes out of bounds.
     */
    void buildChart(int datalength,List<TradeBeen> trades) {
        List<lecho.lib.hellocharts.model.Line> lines = new ArrayList<>();
        for (int i = 0; i < lineCount; ++i) {
            List<lecho.lib.hellocharts.model.PointValue> values = new ArrayList<>();
            for (int j = 0; j < datalength; ++j) {
                values.add(new lecho.lib.hellocharts.model.PointValue(j, amounts[i][j]));
            }

            lecho.lib.hellocharts.model.Line line = new lecho.lib.hellocharts.model.Line(values);
            line.setColor(lecho.lib.hellocharts.util.ChartUtils.COLORS[i]);
            line.setShape(pointShape);
            line.setCubic(cubic);
            line.setFilled(filled);
            line.setHasLabels(hasLabels);
            line.setHasLabelsOnlyForSelected(valueSelectionEnabled);
            line.setHasLines(hasLines);
            line.setHasPoints(hasPoints);

            // When useSecondColor is set, points take the next color in the table, and the modulo
            // wraps the last index back to 0.
            if (useSecondColor) {
                line.setPointColor(lecho.lib.hellocharts.util.ChartUtils.COLORS[(i + 1) % lecho.lib.hellocharts.util.ChartUtils.COLORS.length]);
            }

            lines.add(line);
        }

        chartData = new lecho.lib.hellocharts.model.LineChartData(lines);

        if (hasAxes) {
            lecho.lib.hellocharts.model.Axis axisX = new lecho.lib.hellocharts.model.Axis();
            lecho.lib.hellocharts.model.Axis axisY = new lecho.lib.hellocharts.model.Axis().setHasLines(true);
            List<lecho.lib.hellocharts.model.AxisValue> axisValues = new ArrayList<>();
            for (int i = 0; i < trades.size(); ++i) {
                // Keeps the date from its sixth character on, so year-month-day text becomes
                // month-day. Dates shorter than five characters throw
                // StringIndexOutOfBoundsException.
                String label = trades.get(i).getDate().substring(5,trades.get(i).getDate().length());
                axisValues.add(new lecho.lib.hellocharts.model.AxisValue(i).setLabel(label));
            }

            // The x axis gets the date labels only when axis names are on.
            if (hasAxisNames) {
                axisX.setName("日    期");
                axisY.setName("金    额(元)");

                axisX.setTextColor(getResources().getColor(R.color.c10));
                axisY.setTextColor(getResources().getColor(R.color.c10));

                axisX.setValues(axisValues);
            }

            chartData.setAxisXBottom(axisX);
            chartData.setAxisYLeft(axisY);
        } else {
            chartData.setAxisXBottom(null);
            chartData.setAxisYLeft(null);
        }

        chartData.setBaseValue(Float.NEGATIVE_INFINITY);
        chartView.setLineChartData(chartData);

    }

    void buildDates(List<TradeBeen> trades) {

        List<lecho.lib.hellocharts.model.AxisValue> axisValues = new ArrayList<>();
        for (int i = 0; i < trades.size(); ++i) {
            axisValues.add(new lecho.lib.hellocharts.model.AxisValue(i).setLabel(
                    trades.get(i).getDate()));
        }

    }

    /**
     * Puts the display options back to their starting values. The chart shows them only after
     * buildChart runs again.
     */
    void resetState() {
        lineCount = 1;
        hasAxes = true;
        hasAxisNames = true;
        hasLines = true;
        hasPoints = true;
        pointShape = lecho.lib.hellocharts.model.ValueShape.CIRCLE;
        filled = false;
        hasLabels = false;
        cubic = false;
        valueSelectionEnabled = false;
        useSecondColor = false;
    }

    /**
     * 显示日历
     *
     * @param context 上下文对象
     */
    public void showCalendar(Context context, View parent, final TextView tv) {
        // Builds a new full-screen popup on each call and connects its calendar to listeners that
        // receive this fragment. The popup is not shown here, so the caller must call
        // showAtLocation, as onClick does.
        popupView = View.inflate(context, R.layout.popupwindow_calendar,
                null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置动画
        popupView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        LinearLayout ll_popup = (LinearLayout) popupView.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_1));

        popupWindow.getContentView().setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.update();

        final TextView month = (TextView) popupView.findViewById(R.id.popupwindow_calendar_month);
        final KCalendar calendar = (KCalendar) popupView.findViewById(R.id.popupwindow_calendar);
        TextView enter = (TextView) popupView.findViewById(R.id.popupwindow_calendar_bt_enter);
        TextView clear = (TextView) popupView.findViewById(R.id.clear);
        month.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");

        // A stored selection moves the calendar to its month. For text A-B-C the year is A, the
        // text before the first hyphen, and the month is B, the text between the first and last
        // hyphens. A non-numeric part throws NumberFormatException.
        if (!TextUtils.isEmpty(selectedDate)) {
            int year = Integer.parseInt(selectedDate.substring(0, selectedDate.indexOf("-")));
            int selectedMonth = Integer.parseInt(selectedDate.substring(selectedDate.indexOf("-") + 1, selectedDate.lastIndexOf("-")));
            month.setText(year + "年" + selectedMonth + "月");
            calendar.showMonth(
                    year,
                    selectedMonth
            );
        }

        //设置已标记的点
        List<String> list = new ArrayList<>(); //设置标记列表
        list.add("2014-04-01");
        list.add("2014-04-02");
        // The confirm and clear listeners later receive this same list object.
        calendar.addMarks(list, 0);

        popupView.setOnTouchListener(new BusinessTouchListener(this));

        calendar.setOnCalendarClickListener(new BusinessDateSelectListener(this, calendar, tv));

        calendar.setOnCalendarDateChangedListener(new BusinessMonthChangeListener(this, month));

        ((RelativeLayout) popupView.findViewById(R.id.popupwindow_calendar_last_month)).setOnClickListener(new BusinessMonthBackListener(this, calendar));
        ((RelativeLayout) popupView.findViewById(R.id.popupwindow_calendar_next_month)).setOnClickListener(new BusinessMonthForwardListener(this, calendar));

        enter.setOnClickListener(new BusinessDateConfirmListener(this, list, tv));
        clear.setOnClickListener(new BusinessDateClearListener(this, list));

    }

    /**
     * init sets this point-selection listener on the chart. Both callbacks are empty, so selecting
     * a point has no effect here.
     */
    private class ValueTouchListener implements lecho.lib.hellocharts.listener.LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, lecho.lib.hellocharts.model.PointValue value) {
        }

        @Override
        public void onValueDeselected() {

        }
    }
}
