/*
 * Shows a merchant's transaction details for a chosen day range in a pull-to-refresh list, fetched
 * from the server page by page. init reads the start and end day from the launching intent, shows
 * them in two text views, widens them to a full-day range and requests the first page. The query
 * button rebuilds the range from whatever the text views now hold, empties the list and requests
 * page 0 again. Tapping either date row opens a full-screen calendar popup whose listeners are
 * given that row's text view. Refresh, load-more, reply and calendar events are handled by
 * separate listener and callback classes that each receive this activity.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.adapter.TransactionDetailAdapter;
import com.dalsanix.eatandmeetmerchant.bean.TransactionDetailBean;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.view.KCalendar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketingTransDetailActivity extends Activity {
    public final static String TAG = MarketingTransDetailActivity.class.getSimpleName();
    TopBar topBar;
    PullToRefreshListView ptv_detail;
    AutoRelativeLayout arl_start, arl_end;
    TextView tv_start_week, tv_end_week;
    Button btn_query;
    PopupWindow mPopWindow;
    View contentView;
    TransactionDetailAdapter transDetailAdapter;
    /**
     * Created once in init and handed to TransactionDetailAdapter; btn_query empties this same
     * instance and calls notifyDataSetChanged instead of building a new list.
     */
    List<TransactionDetailBean> transactionDetailList;
    private String mStartTime;
    String mEndTime;
    /**
     * Timestamps sent to the server: the day text plus " 00:00:00" for the start and " 23:59:59"
     * for the end, so both boundary days are covered whole. They are set in init and rebuilt on
     * every query.
     */
    String startDateTime, endDateTime;
    /**
     * Kept as a string because it goes straight into the request map; five rows are asked for per
     * request.
     */
    String pageSize = "5";
    /**
     * Page index sent under key "35"; it starts at 0 and btn_query resets it to 0.
     */
    int pageIndex = 0;
    int loadedCount = 0;// 服务器已返回的条数（含未显示的0元记录），上拉从这里接着取
    /**
     * When non-empty, showCalendarPopup opens the calendar on this day's year and month instead of
     * the calendar's own current month.
     */
    String selectedDate = "";

    /**
     * Only forwards to the base class; the views are not bound yet, so all setup waits for init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void init() {
        // Both extras are expected to be day strings; they are shown unchanged and then widened to
        // a full-day range below.
        mStartTime = getIntent().getStringExtra("mStartTime");
        mEndTime = getIntent().getStringExtra("mEndTime");
        topBar.setTitle("交易明细");
        topBar.getRightButton().setVisibility(View.GONE);
        topBar.getBtn_right_itv().setVisibility(View.GONE);
        topBar.getLeftButton().setVisibility(View.VISIBLE);
        topBar.setOnClickListener(new MarketingTransDetailTopBarListener(this));
        // 设置上拉刷新和下拉加载
        ptv_detail.setMode(PullToRefreshBase.Mode.BOTH);
        // Mode.BOTH lets the list be pulled from the top and from the bottom; pulls go to the
        // refresh listener, while reaching the last row separately fires the load-more listener.
        ptv_detail.setOnRefreshListener(new MarketingTransDetailRefreshListener(this));
        ptv_detail.setOnLastItemVisibleListener(new MarketingTransDetailLoadMoreListener(this));
        // The inflated view replaces the list whenever the adapter has no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        TextView tv_default_des = (TextView) emptyView.findViewById(R.id.tv_default_des);
        tv_default_des.setText("没有获得数据，下拉刷新试试");
        ptv_detail.setEmptyView(emptyView);
        registerForContextMenu(ptv_detail);
        transactionDetailList = new ArrayList<TransactionDetailBean>();
        transDetailAdapter = new TransactionDetailAdapter(this, transactionDetailList);
        ptv_detail.setAdapter(transDetailAdapter);
        tv_start_week.setText(mStartTime);
        tv_end_week.setText(mEndTime);
        // Read back from the text views rather than the extras, so the range matches what the user
        // sees. Example: start text D and end text E give "D 00:00:00" and "E 23:59:59".
        startDateTime = tv_start_week.getText().toString() + " 00:00:00";
        endDateTime = tv_end_week.getText().toString() + " 23:59:59";
        com.orhanobut.logger.Logger.t(TAG).d("交易明细默认时间 === 开始--结束时间 ==> " + startDateTime + " , " + endDateTime);
        // First request: page 0 with five rows, and mode "add" passed on to the reply callback.
        requestTransactions(String.valueOf(pageIndex), pageSize, startDateTime, endDateTime, "add");
    }

    void onClick(View v) {
        switch (v.getId()) {
            // One popup routine serves both rows; the text view passed in is the one its date
            // listeners are given.
            case R.id.arl_start:
                showCalendarPopup(MarketingTransDetailActivity.this, arl_start, tv_start_week);
                // showCalendarPopup must run first because it creates the PopupWindow stored in
                // mPopWindow; every tap builds a fresh popup.
                mPopWindow.showAtLocation(arl_start, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.arl_end:
                showCalendarPopup(MarketingTransDetailActivity.this, arl_end, tv_end_week);
                mPopWindow.showAtLocation(arl_end, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_query:
                pageIndex = 0;// 点击查询时pageIndex要从0开始获取数据
                // The range is rebuilt from the current text, which the calendar may have changed
                // since init.
                startDateTime = tv_start_week.getText().toString() + " 00:00:00";
                endDateTime = tv_end_week.getText().toString() + " 23:59:59";
                com.orhanobut.logger.Logger.t(TAG).d("点击查询开始--结束时间 ==> " + startDateTime + " , " + endDateTime + " , " + pageSize + " , " + pageIndex);
                // Old rows are removed and the adapter is told at once, so the previous range is
                // not shown while the new request is pending.
                transactionDetailList.clear();
                transDetailAdapter.notifyDataSetChanged();
                // The load-more offset starts over along with pageIndex, because the new range is
                // a new result set.
                loadedCount = 0;
                requestTransactions(String.valueOf(pageIndex), pageSize, startDateTime, endDateTime, "add");
                break;
        }
    }



    /**
     * 交易明细
     */
    final void requestTransactions(String pageIndex, String pageRows, String startDate, final String endDate, final String mode) {

        // Flat map of string keys to string values: "35" carries the page index, "03" the row
        // count, "47" and "48" the start and end timestamps, and the first three carry the device
        // id, app version and channel. Gson turns it into JSON, which RequestUtils.buildRequest
        // wraps with the RestaurantC/serialNoList action.
        Map<String, String> params = new HashMap<String, String>();
        params.put("02", AppInfo.getDeviceId(this));
        params.put("33", AppInfo.getAppVersion(this));
        params.put("05", AppUtils.getAppChannel(this));
        params.put("35", pageIndex);
        params.put("03", pageRows);
        params.put("29", "");
        params.put("47", startDate);
        params.put("48", endDate);

        // The same wrapped body is built again for the request content below; this copy only feeds
        // the log line.
        String transactionParamJson = RequestUtils.buildRequest("RestaurantC/serialNoList", new com.google.gson.Gson().toJson(params));
        com.orhanobut.logger.Logger.t(TAG).d("交易明细参数--> " + transactionParamJson);
        // Posted through OkHttpUtils, which runs the call asynchronously, so this method returns
        // before any reply. The reply goes to MarketingTransDetailCallback along with this
        // activity and the mode string.
        OkHttpUtils
                .postString()
                .url("https://app.merchant.example:8855")
                .mediaType(RequestUtils.MEDIA_TYPE)
                .content(RequestUtils.buildRequest("RestaurantC/serialNoList", new com.google.gson.Gson().toJson(params)))
                .build()
                .execute(new MarketingTransDetailCallback(this, this, mode));
    }

    /**
     * 交易明细日历
     */
    public void showCalendarPopup(Context context, View parent, final TextView dateView) {
        // Each call inflates a new layout and replaces both contentView and mPopWindow, so no
        // views are reused between openings.
        contentView = View.inflate(context, R.layout.popupwindow_calendar, null);
        // 声明一个弹出框
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置动画
        contentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        LinearLayout ll_popup = (LinearLayout) contentView.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_1));
        // The window itself was created focusable through the constructor's last argument; this
        // line makes the content view focusable as well.
        mPopWindow.getContentView().setFocusable(true);// 如果不设置，就是 PopupWindow 会显示出来，但是无法对其进行点击等任何交互
        mPopWindow.setOutsideTouchable(true);// 设置点击窗口外边窗口消失

        // 背景透明变暗
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        mPopWindow.setBackgroundDrawable(dw);
        mPopWindow.update();// 刷新

        // 控件
        final TextView popupwindow_calendar_month = (TextView) contentView.findViewById(R.id.popupwindow_calendar_month);
        final KCalendar calendar = (KCalendar) contentView.findViewById(R.id.popupwindow_calendar);
        final TextView popupwindow_calendar_bt_enter = (TextView) contentView.findViewById(R.id.popupwindow_calendar_bt_enter);
        final TextView clear = (TextView) contentView.findViewById(R.id.clear);
        // The header starts as the calendar's own year and month, written as year + 年 + month + 月.
        popupwindow_calendar_month.setText(calendar.getCalendarYear()+"年"+calendar.getCalendarMonth()+"月");

        // Year is the text before the first '-' and month the text between the first and last '-',
        // so selectedDate needs two hyphens with numbers around them, or substring or parseInt
        // throws.
        if (!TextUtils.isEmpty(selectedDate)) {
            int pickedYear = Integer.parseInt(selectedDate.substring(0, selectedDate.indexOf("-")));
            int pickedMonth = Integer.parseInt(selectedDate.substring(selectedDate.indexOf("-") + 1, selectedDate.lastIndexOf("-")));

            popupwindow_calendar_month.setText(pickedYear + "年" + pickedMonth + "月");
            calendar.showMonth(pickedYear, pickedMonth);
        }

        // The list is given to the calendar with mark style 0 and also to the confirm and clear
        // listeners below, so all three share one list instance.
        List<String> defineList = new ArrayList<String>();
        defineList.add("2014-04-01");
        defineList.add("2014-04-02");
        calendar.addMarks(defineList, 0);

        // Touches on the whole popup layout, including the dimmed area around the calendar panel,
        // go to this listener.
        contentView.setOnTouchListener(new MarketingTransDetailTouchDismissListener(this));// PopupWindow布局监听

        // 监听所选中的日期
        calendar.setOnCalendarClickListener(new MarketingTransDetailDateSelectListener(this, calendar, dateView));

        // The listener gets the header view so it can rewrite the year and month text when the
        // calendar moves to another month.
        calendar.setOnCalendarDateChangedListener(new MarketingTransDetailMonthChangeListener(this, popupwindow_calendar_month));// 日历日期改变监听
        // 上一个月
        ((RelativeLayout) contentView.findViewById(R.id.popupwindow_calendar_last_month)).setOnClickListener(new MarketingTransDetailLastMonthListener(this, calendar));
        // 下一个月
        ((RelativeLayout) contentView.findViewById(R.id.popupwindow_calendar_next_month)).setOnClickListener(new MarketingTransDetailNextMonthListener(this, calendar));

        // 点击事件
        popupwindow_calendar_bt_enter.setOnClickListener(new MarketingTransDetailConfirmListener(this, defineList, dateView));
        // The clear listener receives the same defineList that was marked on the calendar above.
        clear.setOnClickListener(new MarketingTransDetailClearListener(this, defineList));
    }

}
