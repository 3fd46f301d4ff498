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
import com.dalsanix.eatandmeetmerchant.bean.TradeDishBeen;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.view.KCalendar;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * 菜品销售Fragement
 *
 * A simple {@link Fragment} subclass.
 */
public class DishSaleFragment extends Fragment {

    public static final String TAG = DishSaleFragment.class.getSimpleName();

    TextView startWeekText;
    TextView endWeekText;
    AutoRelativeLayout startLayout;
    AutoRelativeLayout endLayout;
    ColumnChartView chartView;

    PopupWindow popupWindow;
    View popupView;

    List<TradeDishBeen> dishes;

    private ColumnChartData chartData;

    private String startTime;
    String endTime;
    private String startDate = "";
    private String endDate = "";


    private class ChartValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
        }

        @Override
        public void onValueDeselected() {
        }
    }

    private boolean showLines = true;
    private boolean showPoints = false;
    private boolean showAxes = true;
    private boolean showAxisNames = true;
    String selectedDate = "";


    public DishSaleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static DishSaleFragment newInstance(String startDate, String endDate) {
        Fragment fragment = DishSaleFragment_.newBuilder().build();
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startDate);
        bundle.putString("endTime", endDate);
        fragment.setArguments(bundle);
        return (DishSaleFragment) fragment;
    }

    void setupData() {
        if (getArguments() != null) {
            startTime = getArguments().getString("startTime");
            endTime = getArguments().getString("endTime");
            startWeekText.setText(startTime);
            endWeekText.setText(endTime);
        }
        com.orhanobut.logger.Logger.t(TAG).d("aaa--> " + startDate + " , " + endDate, new Object[0]);
        requestDishSales(startTime, endTime);
        chartView.setOnValueTouchListener(new ChartValueTouchListener());
    }

    void showDatePicker(View v) {
        switch (v.getId()) {
            case R.id.arl_start:
                showCalendarPopup(getActivity(), startLayout, startWeekText);
                popupWindow.showAtLocation(startLayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.arl_end:
                showCalendarPopup(getActivity(), endLayout, endWeekText);
                popupWindow.showAtLocation(endLayout, Gravity.BOTTOM, 0, 0);
                break;
        }
    }


    /**
     * 获取菜品销售情况
     */
    final void requestDishSales(String startDate, String endDate) {
        Map<String, Object> object = new HashMap<>();
        object.put("02", AppInfo.getAppVersion(getActivity()));
        object.put("33", AppInfo.getDeviceId(getActivity()));
        object.put("05", AppUtils.getUserToken((Context) getActivity()));
        object.put("47", startDate);
        object.put("48", endDate);
        OkHttpUtils.postString()
                .url("https://app.merchant.example:8855")
                .mediaType(RequestUtils.MEDIA_TYPE)
                .content(RequestUtils.buildRequestBody("RestaurantC/dishAmount", new com.google.gson.Gson().toJson(object)))
                .build()
                .execute(new DishSaleResponseCallback(this));
    }

    /**
     * render column chart
     */
    void renderChart(List<TradeDishBeen> dishes) {
        int numSubcolumns = 1;
        int numColumns = dishes.size();

        // Each column holds a single subcolumn with the dish amount.
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        for (int i = 0; i < numColumns; ++i) {
            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < numSubcolumns; ++j) {
                values.add(new SubcolumnValue((float) Double.parseDouble(dishes.get(i).getAmount()),
                        ChartUtils.pickColor()));
            }

            Column column = new Column(values);
            column.setHasLabels(showLines);
            column.setHasLabelsOnlyForSelected(showPoints);
            columns.add(column);
        }

        chartData = new ColumnChartData(columns);

        if (showAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);
            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            for (int i = 0; i < dishes.size(); i++) {
                axisValues.add(new AxisValue(i).setLabel(dishes.get(i).getDishName()));
            }

            if (showAxisNames) {
                axisX.setName("菜    品");
                axisY.setName("数    量");
                axisX.setTextColor(getResources().getColor(R.color.c10));
                axisY.setTextColor(getResources().getColor(R.color.c10));
                axisX.setValues(axisValues)
                        .setHasLines(true)
                        .setMaxLabelChars(8);
            }

            chartData.setAxisXBottom(axisX);
            chartData.setAxisYLeft(axisY);
        } else {
            chartData.setAxisXBottom((Axis) null);
            chartData.setAxisYLeft(null);
        }

        chartView.setColumnChartData(chartData);
        chartView.setZoomLevel(0f, 0f, 1f);
    }

    /**
     * 弹出Popwindow
     */
    public void showCalendarPopup(final Context context, View anchor, final TextView v) {
        popupView = View.inflate(context, R.layout.popupwindow_calendar, null);
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置出现动画
        popupView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        LinearLayout layout = (LinearLayout) popupView.findViewById(R.id.ll_popup);
        layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_1));

        // 设置内容视图可获取焦点
        popupWindow.getContentView().setFocusable(true);
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        // 刷新状态
        popupWindow.update();

        final TextView monthView = (TextView) popupView.findViewById(R.id.popupwindow_calendar_month);// 显示月份
        final KCalendar calendar = (KCalendar) popupView.findViewById(R.id.popupwindow_calendar);//日历布局
        final TextView enter = (TextView) popupView.findViewById(R.id.popupwindow_calendar_bt_enter);// 确定按钮
        final TextView clear = (TextView) popupView.findViewById(R.id.clear);
        monthView.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");

        if (!TextUtils.isEmpty(selectedDate)) {
            int start = selectedDate.indexOf("-");
            int last = selectedDate.lastIndexOf("-");
            final int year = Integer.parseInt(selectedDate.substring(0, start));
            final int mouth = Integer.parseInt(selectedDate.substring(start + 1, last));
            monthView.setText(year + "年" + mouth + "月");
            calendar.showMonth(year, mouth);
        }

        final List<String> markData = new ArrayList<>();
        markData.add("2014-04-01");
        markData.add("2014-04-02");

        calendar.addMarks(markData, 0);

        popupView.setOnTouchListener(new DishSaleDismissTouchListener(this));
        //添加监听
        //日历被点击监听
        calendar.setOnCalendarClickListener(new DishSaleDateSelectListener(this, calendar, v));
        //日历月份切换的监听
        calendar.setOnCalendarDateChangedListener(new DishSaleMonthChangeListener(this, monthView));
        //上个月被点击的监听
        RelativeLayout btLastMonth = (RelativeLayout) popupView.findViewById(R.id.popupwindow_calendar_last_month);
        btLastMonth.setOnClickListener(new DishSaleNextMonthClickListener(this, calendar));
        //下个月被点击的监听
        RelativeLayout btNextMonth = (RelativeLayout) popupView.findViewById(R.id.popupwindow_calendar_next_month);
        btNextMonth.setOnClickListener(new DishSalePrevMonthClickListener(this, calendar));
        //确定按钮被点击的监听
        enter.setOnClickListener(new DishSaleDateConfirmListener(this, markData, v));
        //清除日期数据
        clear.setOnClickListener(new DishSaleDateClearListener(this, markData));

    }
}
