/*
 * Covers the marketing data screen, opened from the home tab, and its transaction detail. It
 * checks the totals and the two pager pages: a business line chart and a dish column chart. It
 * checks date ranges picked in the calendar popup. On the detail list it checks paging by pull
 * gestures, re-queries, and empty, null or failed backend replies. Static helpers open the
 * screens, turn chart points and list rows into strings such as "03-08=2534.6", step the popup to
 * a given day and simulate drags. Each test is then a series of user actions, each settled,
 * followed by checks on text.
 */
package com.dalsanix.eatandmeetmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.activity.MarketingDataActivity_;
import com.dalsanix.eatandmeetmerchant.activity.MarketingTransDetailActivity_;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;
import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MarketingTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.prepare();
    }

    /** 营销数据 on the home tab of a signed-in device. */
    static MarketingDataActivity_ openMarketing() throws Exception {
        // Index 0 of the home screen's tabs is the home tab, which holds the marketing row.
        Fragment homeTab = AppRunner.tabs(AppRunner.home())[0];
        homeTab.getView().findViewById(R.id.arl_markting).performClick();
        AppRunner.settle();
        return (MarketingDataActivity_) AppRunner.follow();
    }

    /** The transaction detail opened with the top bar's 交易明细 button. */
    static MarketingTransDetailActivity_ openDetail(MarketingDataActivity_ marketing) {
        // btn_right is the top bar's detail button; the detail screen is the next activity
        // started.
        tap(marketing.findViewById(R.id.btn_right));
        return (MarketingTransDetailActivity_) AppRunner.follow();
    }

    static View page(MarketingDataActivity_ marketing, int index) {
        ViewPager pager = (ViewPager) marketing.findViewById(R.id.vp_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Reading through the decor view lets the same view-based helper serve whole activities.
        return text(activity.getWindow().getDecorView(), id);
    }

    static void tap(View view) {
        view.performClick();
        AppRunner.settle();
    }

    /** Opens the date popup from a start/end label and returns it. */
    static PopupWindow calendar(View label) {
        tap(label);
        // The popup is the latest one the shadow application saw, so it must be read straight
        // after the tap that opened it.
        PopupWindow popup = shadowOf(AppRunner.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Picks a day ("yyyy-MM-dd", this month or before) in the popup opened from the label, going back with the 上月 arrow. */
    static void pick(View label, String date) {
        View popup = calendar(label).getContentView();
        // Builds the popup's title form: "2017-03-01" gives "2017年3月", since parseInt drops the
        // leading zero of the month.
        String month = Integer.parseInt(date.substring(0, 4)) + "年" + Integer.parseInt(date.substring(5, 7)) + "月";
        // Each click on the previous-month arrow goes back one month; 200 clicks bound the loop so
        // that a date it never reaches fails rather than spins.
        for (int i = 0; !text(popup, R.id.popupwindow_calendar_month).equals(month); i++) {
            assertTrue("the arrow doesn't go back to " + month, i < 200);
            popup.findViewById(R.id.popupwindow_calendar_last_month).performClick();
        }
        // Child 1 of the calendar view holds the weeks, each a row of seven day cells, indexed
        // below as day / 7 and day % 7.
        ViewGroup weeks = (ViewGroup) ((ViewGroup) popup.findViewById(R.id.popupwindow_calendar)).getChildAt(1);
        int day = 0;
        // The first cell reading "1" marks the start of the month, and the wanted day is an offset
        // from it: if the 1st is cell 3, the 5th is cell 7, the first cell of the second week.
        while (!"1".equals(((TextView) ((ViewGroup) weeks.getChildAt(day / 7)).getChildAt(day % 7)).getText().toString())) {
            day++;
        }
        day += Integer.parseInt(date.substring(8)) - 1;
        tap(((ViewGroup) weeks.getChildAt(day / 7)).getChildAt(day % 7));
    }

    static String title(Calendar month) {
        // Calendar.MONTH counts from 0, hence the +1 to match the popup's title.
        return month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
    }

    static List<String> points(View businessPage) {
        LineChartData data = ((LineChartView) businessPage.findViewById(R.id.chart)).getLineChartData();
        List<String> points = new ArrayList<>();
        for (PointValue point : data.getLines().get(0).getValues()) {
            // Each point's x indexes the bottom axis values, whose label is the date, and y is the
            // amount, giving e.g. "03-08=2534.6".
            points.add(new String(data.getAxisXBottom().getValues().get((int) point.getX()).getLabelAsChars()) + "=" + point.getY());
        }
        return points;
    }

    static List<String> columns(View dishPage) {
        ColumnChartData data = ((ColumnChartView) dishPage.findViewById(R.id.chart)).getColumnChartData();
        List<String> columns = new ArrayList<>();
        for (int i = 0; i < data.getColumns().size(); i++) {
            // Labels and columns match by index; each column's first value is its count, cast to
            // int for a whole number.
            columns.add(new String(data.getAxisXBottom().getValues().get(i).getLabelAsChars()) + "="
                    + (int) data.getColumns().get(i).getValues().get(0).getValue());
        }
        return columns;
    }

    /** Scrolls the list to its start (dy > 0) or end (dy < 0), drags it by dy and lets it go. */
    static void pull(PullToRefreshListView list, int dy) {
        ListView rows = list.getRefreshableView();
        // The list is first scrolled half its height per step, at most 50 steps, until it reaches
        // the edge the pull starts from.
        for (int i = 0; i < 50 && rows.canScrollList(dy > 0 ? -1 : 1); i++) {
            rows.scrollListBy((dy > 0 ? -1 : 1) * rows.getHeight() / 2);
        }
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // A pull down starts a quarter of the way down and a pull up three quarters down: on an
        // 800-pixel list a dy of -400 moves from 600 to 200.
        float y = dy > 0 ? list.getHeight() / 4f : list.getHeight() * 3 / 4f;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of a tenth of dy each, 10 ms apart, then a release 120 ms after the press, all
        // timed from one uptime.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppRunner.settle();
    }

    /** The rows the transaction detail shows: order number, time, amount, serial and kind, each row one string. */
    static List<String> rows(MarketingTransDetailActivity_ detail) {
        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.ptv_detail)).getRefreshableView();
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.tv_order_num) + "|" + text(row, R.id.tv_order_time) + "|" + text(row, R.id.tv_order_price)
                    + "|" + text(row, R.id.tv_serial_num) + "|" + text(row, R.id.tv_order_state));
        }
        return rows;
    }

    @Test
    public void overviewShowsTheTotalsAndSwitchesTabs() throws Exception {
        MarketingDataActivity_ marketing = openMarketing();
        assertEquals("￥ 13423.50", text(marketing, R.id.tv_totalAmount));
        assertEquals("￥ 2281.90", text(marketing, R.id.tv_lastAmount));
        ViewPager pager = (ViewPager) marketing.findViewById(R.id.vp_pager);
        TextView business = (TextView) marketing.findViewById(R.id.tv_business_lable);
        TextView sales = (TextView) marketing.findViewById(R.id.tv_sales_lable);
        int selected = marketing.getResources().getColor(R.color.c1);
        assertEquals(0, pager.getCurrentItem());
        tap(sales);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, sales.getCurrentTextColor());
        assertFalse(selected == business.getCurrentTextColor());
        tap(business);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(selected, business.getCurrentTextColor());
        tap(marketing.findViewById(R.id.btn_left));
        assertTrue(marketing.isFinishing());
    }

    @Test
    public void businessChartRedrawsForThePickedRange() throws Exception {
        MarketingDataActivity_ marketing = openMarketing();
        View business = page(marketing, 0);
        // Seven points from 03-08 to 03-14, the range the business page loads with.
        assertEquals(List.of("03-08=2534.6", "03-09=1354.7", "03-10=2004.5", "03-11=1356.6", "03-12=2637.2",
                "03-13=1254.0", "03-14=2281.9"), points(business));
        LineChartData data = ((LineChartView) business.findViewById(R.id.chart)).getLineChartData();
        assertEquals("日    期|金    额(元)", data.getAxisXBottom().getName() + "|" + data.getAxisYLeft().getName());

        PopupWindow window = calendar(business.findViewById(R.id.arl_start));
        View popup = window.getContentView();
        Calendar month = Calendar.getInstance();
        // The popup opens on the current month, and the next-month arrow moves it forward by one.
        assertEquals(title(month), text(popup, R.id.popupwindow_calendar_month));
        popup.findViewById(R.id.popupwindow_calendar_next_month).performClick();
        month.add(Calendar.MONTH, 1);
        assertEquals(title(month), text(popup, R.id.popupwindow_calendar_month));
        // The clear button closes the popup.
        tap(popup.findViewById(R.id.clear));
        assertFalse(window.isShowing());
        window = calendar(business.findViewById(R.id.arl_start));
        // A bare touch-up at the corner of the popup content also dismisses it.
        window.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(window.isShowing());

        pick(business.findViewById(R.id.arl_start), "2017-03-01");
        assertEquals("2017-03-01", text(business, R.id.tv_start_week));
        // From the picked 03-01 to the unchanged end 03-14 gives 14 points, one per day.
        assertEquals(14, points(business).size());
        assertEquals("03-01=1103.9", points(business).get(0));
        window = calendar(business.findViewById(R.id.arl_end));
        // Confirming the end calendar without picking a day sets the end to the start date.
        tap(window.getContentView().findViewById(R.id.popupwindow_calendar_bt_enter));
        assertFalse(window.isShowing());
        assertEquals("2017-03-01", text(business, R.id.tv_end_week));

        pick(business.findViewById(R.id.arl_end), "2017-03-03");
        assertEquals(List.of("03-01=1103.9", "03-02=1468.7", "03-03=1491.5"), points(business));
        pick(business.findViewById(R.id.arl_start), "2017-03-05");
        // A start after the end is refused with a toast, and the chart keeps its three points.
        assertEquals("请检查选择时间顺序", ShadowToast.getTextOfLatestToast());
        assertEquals(3, points(business).size());
    }

    @Test
    public void dishChartShowsTheDishesOfTheRange() throws Exception {
        MarketingDataActivity_ marketing = openMarketing();
        tap(marketing.findViewById(R.id.tv_sales_lable));
        View dishes = page(marketing, 1);
        // The dish page opens on the same default range as the business page.
        assertEquals("2017-03-08", text(dishes, R.id.tv_start_week));
        assertEquals("2017-03-14", text(dishes, R.id.tv_end_week));
        assertEquals(List.of("西湖醋鱼=48", "龙井虾仁=35", "东坡肉=30", "叫花鸡=29", "宋嫂鱼羹=41", "油焖春笋=35",
                "片儿川=26", "定胜糕=40"), columns(dishes));
        ColumnChartData data = ((ColumnChartView) dishes.findViewById(R.id.chart)).getColumnChartData();
        assertEquals("菜    品|数    量", data.getAxisXBottom().getName() + "|" + data.getAxisYLeft().getName());

        // A start equal to the end, 03-14, gives that day's counts, with seven dishes, one fewer
        // than the week.
        pick(dishes.findViewById(R.id.arl_start), "2017-03-14");
        assertEquals(List.of("西湖醋鱼=9", "龙井虾仁=7", "东坡肉=4", "叫花鸡=6", "宋嫂鱼羹=5", "片儿川=7", "定胜糕=5"),
                columns(dishes));
    }

    @Test
    public void transactionDetailListsPagesAndRequeries() throws Exception {
        MarketingTransDetailActivity_ detail = openDetail(openMarketing());
        assertEquals("2017-03-08", text(detail, R.id.tv_start_week));
        assertEquals("2017-03-14", text(detail, R.id.tv_end_week));
        List<String> rows = rows(detail);
        // The default range's first page holds five rows.
        assertEquals(5, rows.size());
        assertEquals("订单号: E201703140001|消费时间: 2017-03-14 11:20:05|+172.80|支付流水号: 20170314112005101|预定",
                rows.get(0));
        assertEquals("订单号: E201703130023|消费时间: 2017-03-13 18:20:33|+88.00|支付流水号: 20170313182033119|闪付",
                rows.get(3));

        PullToRefreshListView list = (PullToRefreshListView) detail.findViewById(R.id.ptv_detail);
        // Each pull up from the bottom loads one more page of five, so two pulls give 15 rows.
        pull(list, -400);
        pull(list, -400);
        assertEquals(15, rows(detail).size());
        // Row 10, the first of the third page, is a refund: its time label reads the refund time
        // in place of the consumption time.
        assertEquals("订单号: E201703090008|退款时间: 2017-03-10 16:22:09|+136.00|支付流水号: 20170310162209113|预定",
                rows(detail).get(10));
        // A pull down from the top keeps the 15 rows already loaded.
        pull(list, 400);
        assertEquals(15, rows(detail).size());

        // A new start date re-queries from the first page, giving five rows again.
        pick(detail.findViewById(R.id.arl_start), "2017-03-13");
        assertEquals(5, rows(detail).size());
        // A further pull adds nothing for this range.
        pull(list, -400);
        assertEquals(5, rows(detail).size());
        pick(detail.findViewById(R.id.arl_end), "2017-03-13");
        assertEquals(3, rows(detail).size());
        // The query button re-runs the same range and yields the same three rows.
        tap(detail.findViewById(R.id.btn_query));
        assertEquals(3, rows(detail).size());
        pick(detail.findViewById(R.id.arl_start), "2017-03-14");
        assertEquals("请检查选择时间顺序", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(detail).size());
        tap(detail.findViewById(R.id.btn_left));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void hiddenZeroAmountRowsNeitherRepeatNorDropRows() throws Exception {
        MarketingTransDetailActivity_ detail = openDetail(openMarketing());
        pick(detail.findViewById(R.id.arl_end), "2017-03-07");
        pick(detail.findViewById(R.id.arl_start), "2017-03-01");
        // The range's five serials fill one page; the one of amount 0 is not shown.
        assertEquals(4, rows(detail).size());
        assertTrue(rows(detail).get(3).startsWith("订单号: E201703020020|"));
        PullToRefreshListView list = (PullToRefreshListView) detail.findViewById(R.id.ptv_detail);
        pull(list, -400);
        assertEquals(4, rows(detail).size());
        pull(list, 400);
        assertEquals(4, rows(detail).size());

        // A reply with no body empties the list rather than keeping the old rows.
        BackendServer.nullBody("RestaurantC/serialNoList");
        tap(detail.findViewById(R.id.btn_query));
        assertEquals(0, rows(detail).size());
    }

    @Test
    public void aFailedQueryLeavesAnEmptyListThatStillScrolls() throws Exception {
        MarketingTransDetailActivity_ detail = openDetail(openMarketing());
        BackendServer.failMethod("RestaurantC/serialNoList");
        tap(detail.findViewById(R.id.btn_query));
        // After the failed query the list is empty, and pulling it still loads nothing.
        assertEquals("网络连接失败，请检查您的网络", ShadowToast.getTextOfLatestToast());
        pull((PullToRefreshListView) detail.findViewById(R.id.ptv_detail), -400);
        assertEquals(0, rows(detail).size());
    }

    @Test
    public void withoutTradesOrSerialsTheScreensSayNoData() throws Exception {
        BackendServer.clear("trades");
        BackendServer.clear("serials");
        MarketingDataActivity_ marketing = openMarketing();
        // No data gives a toast and a total formatted with two decimals, 0.00.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals("￥ 0.00", text(marketing, R.id.tv_totalAmount));
        MarketingTransDetailActivity_ detail = openDetail(marketing);
        assertEquals(0, rows(detail).size());
        // An empty detail list shows its default description view.
        assertTrue(detail.findViewById(R.id.tv_default_des).isShown());
    }

    @Test
    public void detailOpenedWithoutTheTotalsRangeListsTheDefaultRange() throws Exception {
        BackendServer.failMethod("RestaurantC/tradeAmount");
        MarketingTransDetailActivity_ detail = openDetail(openMarketing());
        // With the totals query failing, the marketing screen passes no range, so the start label
        // is empty, yet the list still shows the default range's five rows.
        assertEquals("", text(detail, R.id.tv_start_week));
        assertEquals(5, rows(detail).size());
        pick(detail.findViewById(R.id.arl_start), "2017-03-14");
        assertEquals("2017-03-14", text(detail, R.id.tv_start_week));
        // A start of 03-14 with the default end gives two rows.
        assertEquals(2, rows(detail).size());
    }
}
