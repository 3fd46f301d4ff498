package com.dalsanix.eatandmeetmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.activity.HomePageActivity_;
import com.dalsanix.eatandmeetmerchant.activity.OrderQuickDetailActivity_;
import com.dalsanix.eatandmeetmerchant.activity.OrderingInfoActivity_;
import com.dalsanix.eatandmeetmerchant.fragment.ConsumedFragment;
import com.dalsanix.eatandmeetmerchant.fragment.PaidFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer;

/**
 * Tests of the 订单 tab's paid and consumed lists and the screens their rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Both set by openOrders(); helpers that read them need it to have run.
     */
    private HomePageActivity_ home;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        AppRunner.prepare();
    }

    /** Opens the 订单 tab of a signed-in home screen. */
    private void openOrders() throws Exception {
        home = AppRunner.home();
        // The tab is opened before its view is read, so tabs(home)[1] has a view.
        click(R.id.ll_tab_order);
        pager = (ViewPager) AppRunner.tabs(home)[1].getView().findViewById(R.id.vp_pager);
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        AppRunner.settle();
    }

    /** The fragment of the page the pager shows. */
    private Fragment page() {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private PullToRefreshListView list() {
        return (PullToRefreshListView) page().getView().findViewById(R.id.prl_paid);
    }

    /** Row i (0 = first order) as the list shows it; the list's first row is its refresh header. */
    private View row(int i) {
        ListView rows = list().getRefreshableView();
        // getView with a null convertView builds a fresh row view rather than returning the one on
        // screen; i + 1 skips the header.
        return rows.getAdapter().getView(i + 1, null, rows);
    }

    private int rowCount() {
        // Minus the header, so an empty list gives 0.
        return list().getRefreshableView().getAdapter().getCount() - 1;
    }

    private Activity tapRow(int i) {
        // The click goes to adapter position i + 1, with id 0.
        list().getRefreshableView().performItemClick(row(i), i + 1, 0);
        return AppRunner.follow();
    }

    /** The texts of these views, joined by "|". */
    private static String texts(View root, int... ids) {
        StringBuilder joined = new StringBuilder();
        for (int id : ids) {
            // The separator goes only between texts, never before the first.
            joined.append(joined.length() == 0 ? "" : "|").append(((TextView) root.findViewById(id)).getText());
        }
        return joined.toString();
    }

    private static String texts(Activity activity, int... ids) {
        return texts(activity.getWindow().getDecorView(), ids);
    }

    /** The order numbers of all rows (paid rows read tv_order_num, consumed rows tv_order_id). */
    private List<String> orderNumbers() {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < rowCount(); i++) {
            numbers.add(texts(row(i), page() instanceof PaidFragment ? R.id.tv_order_num : R.id.tv_order_id));
        }
        return numbers;
    }

    /** Whether the paid label, and not the consumed one, is highlighted. */
    private boolean paidHighlighted() {
        int c1 = home.getResources().getColor(R.color.c1);
        boolean paid = ((TextView) home.findViewById(R.id.tv_paid_lable)).getCurrentTextColor() == c1;
        // Exactly one of the two labels may carry c1.
        assertTrue(paid != (((TextView) home.findViewById(R.id.tv_consume_lable)).getCurrentTextColor() == c1));
        return paid;
    }

    /** Drags the list down from its top, or up from its bottom after scrolling to the end, and lets go. */
    private void pull(boolean down) {
        PullToRefreshListView view = list();
        if (!down) {
            // Position rowCount() is the last row, since the header sits at 0.
            view.getRefreshableView().setSelection(rowCount());
            AppRunner.settle();
        }
        float x = view.getWidth() / 2f;
        // Starts 5 px inside the edge and travels 80% of the height: 800 px on a 1000 px list.
        float from = down ? 5 : view.getHeight() - 5;
        float by = (down ? 1 : -1) * view.getHeight() * 0.8f;
        long start = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            // Step 0 is DOWN and step 11 is UP at the step-10 point, so the UP does not move any
            // further; the steps are 10 ms apart.
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, action, x, from + by * Math.min(step, 10) / 10, 0));
        }
        AppRunner.settle();
    }

    /** Drags the pager sideways by this many pixels and lets go. */
    private void swipe(float by) {
        // A negative distance moves to the next page, a positive one back.
        pager.beginFakeDrag();
        for (int step = 0; step < 10; step++) {
            // Ten equal steps make up the whole distance.
            pager.fakeDragBy(by / 10);
        }
        pager.endFakeDrag();
        AppRunner.settle();
    }

    private static OrderingInfoActivity_ orderInfo(String orderId) {
        Intent intent = new Intent(AppRunner.app(), OrderingInfoActivity_.class);
        // An empty reqSource, as when the order is opened from a message.
        return AppRunner.launch(OrderingInfoActivity_.class, intent.putExtra("orderId", orderId).putExtra("reqSource", ""));
    }

    private static List<Integer> dots(Activity info) {
        // Resource ids of the two refund progress dots, in order.
        return List.of(shadowOf(((ImageView) info.findViewById(R.id.iv_dot1)).getDrawable()).getCreatedFromResId(),
                shadowOf(((ImageView) info.findViewById(R.id.iv_dot2)).getDrawable()).getCreatedFromResId());
    }

    @Test
    @Config(qualifiers = "h1000dp") // tall enough that the paid list shows several rows
    public void swipesAndLabelsShowTheirOwnListsAndMoveTheCursor() throws Exception {
        openOrders();
        assertTrue(page() instanceof PaidFragment && paidHighlighted());
        AutoFrameLayout.LayoutParams cursor = (AutoFrameLayout.LayoutParams) home.findViewById(R.id.cursor).getLayoutParams();
        swipe(-pager.getWidth());
        assertTrue(page() instanceof ConsumedFragment && !paidHighlighted());
        // On the consumed page the cursor has moved more than a quarter of the width.
        assertTrue(cursor.leftMargin > pager.getWidth() / 4);
        swipe(pager.getWidth());
        assertTrue(page() instanceof PaidFragment && paidHighlighted());
        assertEquals(0, cursor.leftMargin);

        click(R.id.tv_consume_lable);
        assertTrue(page() instanceof ConsumedFragment && !paidHighlighted());
        // The page holding rows is drawn again before its reload arrives.
        home.findViewById(R.id.tv_paid_lable).performClick();
        AppRunner.screenshot(home, "orders-return");
        AppRunner.settle();
        assertTrue(page() instanceof PaidFragment && paidHighlighted());
    }

    @Test
    public void paidListShowsTheFirstPaidOrders() throws Exception {
        openOrders();
        // The first page holds five paid orders.
        assertEquals(List.of("订单号: E201703140001", "订单号: E201703140002", "订单号: E201703130003",
                "订单号: E201703130004", "订单号: E201703120005"), orderNumbers());
        View first = row(0);
        assertEquals("下单时间: 2017-03-14 11:20:05|已付款|172.80|展开",
                texts(first, R.id.tv_order_time, R.id.tv_order_state, R.id.tv_fact_price, R.id.tv_stop));
        ListView dishes = (ListView) first.findViewById(R.id.lv_order_paid);
        // A collapsed order shows two dishes and an expanded one three; collapsing returns to two.
        assertEquals(2, dishes.getAdapter().getCount());
        assertEquals("东坡肉|2|￥48", texts(dishes.getAdapter().getView(1, null, dishes), R.id.tv_name, R.id.tv_number, R.id.tv_price));
        first.findViewById(R.id.arl_upanddown).performClick();
        assertEquals(3, dishes.getAdapter().getCount());
        assertEquals("收起", texts(first, R.id.tv_stop));
        first.findViewById(R.id.arl_upanddown).performClick();
        assertEquals(2, dishes.getAdapter().getCount());
        // The second order shows no expand toggle.
        assertEquals(View.GONE, row(1).findViewById(R.id.tv_stop).getVisibility());
        first.findViewById(R.id.btn_print).performClick();
        assertEquals("打印测试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consumedListShowsTheFirstConsumedOrders() throws Exception {
        openOrders();
        click(R.id.tv_consume_lable);
        assertEquals(List.of("E201703120013", "E201703110009", "E201703100010", "E201703090014", "E201703080011"),
                orderNumbers());
        assertEquals("悦食江南菜馆|消费时间: 2017-03-12 13:05:48|￥236.00",
                texts(row(0), R.id.tv_order_res_name, R.id.tv_order_time, R.id.tv_order_total_money));
    }

    @Test
    public void pullUpAppendsTheNextPageAndPullDownReloadsTheShownRows() throws Exception {
        openOrders();
        // Pulling up appends four more paid orders, shown at rows 5 to 8.
        pull(false);
        assertEquals(List.of("订单号: E201703110006", "订单号: E201703100007", "订单号: E201703090008", "订单号: E201703050015"),
                orderNumbers().subList(5, 9));
        assertEquals("退款中|退款时间: 2017-03-12 09:30:12", texts(row(6), R.id.tv_order_state, R.id.tv_order_time));
        assertEquals("已退款|退款时间: 2017-03-10 16:22:09", texts(row(7), R.id.tv_order_state, R.id.tv_order_time));
        assertEquals("已关闭", texts(row(8), R.id.tv_order_state));
        // Pulling down keeps all nine shown rows rather than dropping back to one page.
        pull(true);
        assertEquals(9, rowCount());
        assertEquals("订单号: E201703140001", orderNumbers().get(0));

        click(R.id.tv_consume_lable);
        // The consumed list grows from 5 to 6 and keeps 6 after a pull down.
        pull(false);
        assertEquals(6, rowCount());
        assertEquals("E201703060012", orderNumbers().get(5));
        pull(true);
        assertEquals(6, rowCount());
    }

    @Test
    public void emptyListsShowTheirHintAndPullDownFillsThem() throws Exception {
        // Emptied before the tab opens, so its first load is empty.
        BackendServer.clear("orders");
        openOrders();
        assertEquals("没有获得数据，下拉刷新试试", emptyHint());
        refill();
        assertEquals("订单号: E201703140001", orderNumbers().get(0));

        // Emptied again before switching, since the consumed list loads when it is first shown.
        BackendServer.clear("orders");
        click(R.id.tv_consume_lable);
        assertEquals("没有获得验证历史数据，下拉刷新试试", emptyHint());
        refill();
        assertEquals("E201703120013", orderNumbers().get(0));
    }

    @Test
    public void listRepliesWithoutABodyShowTheEmptyHint() throws Exception {
        // A reply with no body shows the same hints as an empty list.
        BackendServer.nullBody("OrderC/orderList");
        openOrders();
        assertEquals("没有获得数据，下拉刷新试试", emptyHint());
        click(R.id.tv_consume_lable);
        assertEquals("没有获得验证历史数据，下拉刷新试试", emptyHint());
    }

    /** The empty list's hint, which must be showing. */
    private String emptyHint() {
        assertEquals(0, rowCount());
        assertTrue(list().findViewById(R.id.tv_default_des).isShown());
        return texts(list(), R.id.tv_default_des);
    }

    /** Brings the data file's orders back (a reset also ends sessions: sign in again) and pulls the list down. */
    private void refill() throws Exception {
        // The reset restores the orders but ends the session, so signing in must come before the
        // pull.
        BackendServer.reset();
        AppRunner.signInBefore();
        pull(true);
        // One page of five rows.
        assertEquals(5, rowCount());
    }

    @Test
    public void paidRowOpensItsOrderInfoAndBackFinishes() throws Exception {
        openOrders();
        Activity info = tapRow(2);
        assertEquals(OrderingInfoActivity_.class, info.getClass());
        assertEquals("悦食江南菜馆|订单号: E201703130003|264.00|预订人: 王强 先生|手机号: 15811112222|地址 : 杭州市西湖区文三路388号"
                        + "|电话 : 0571-88886666  13800138000  |已付款|桌号: 2楼A01 (6人桌) 2楼A02 (6人桌)|预订时间: 2017-03-18 18:30"
                        + "|备注: 生日聚会，请准备蛋糕位",
                texts(info, R.id.tv_res_name, R.id.tv_orderId, R.id.tv_totalPrice, R.id.tv_name, R.id.tv_phone, R.id.tv_res_address,
                        R.id.tv_res_phone, R.id.tv_order_state, R.id.tv_sits, R.id.tv_reserve_time, R.id.tv_res_remark));
        assertTrue(info.findViewById(R.id.all_remark).isShown() && info.findViewById(R.id.all_address_phone).isShown());
        assertFalse(info.findViewById(R.id.all_refund).isShown());
        ListView dishes = (ListView) info.findViewById(R.id.lv_order);
        assertEquals(4, dishes.getAdapter().getCount());
        assertEquals("片儿川|3|￥22", texts(dishes.getAdapter().getView(2, null, dishes), R.id.tv_order_name, R.id.tv_order_num, R.id.tv_order_price));
        info.findViewById(R.id.btn_left).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void orderInfoShowsEachStateAndRefusesAnUnknownOrder() throws Exception {
        AppRunner.home();
        Activity info = orderInfo("E201703110009");
        assertEquals("已消费|消费时间: 2017-03-13 12:08:31", texts(info, R.id.tv_order_state, R.id.tv_reserve_time1));
        assertTrue(info.findViewById(R.id.tv_reserve_time1).isShown());
        assertFalse(info.findViewById(R.id.all_remark).isShown());

        info = orderInfo("E201703050015");
        assertEquals("已关闭", texts(info, R.id.tv_order_state));
        assertFalse(info.findViewById(R.id.all_refund).isShown());

        info = orderInfo("E201703100007");
        assertEquals("退款中|2017-03-12 09:30:12", texts(info, R.id.tv_order_state, R.id.tv_refund_time));
        assertFalse(info.findViewById(R.id.all_address_phone).isShown() || info.findViewById(R.id.tv_refund_finish_time).isShown());
        // While refunding only the first dot is set; once refunded both are.
        assertEquals(List.of(R.drawable.dot_y, R.drawable.dot_n), dots(info));

        info = orderInfo("E201703090008");
        assertEquals("已退款|2017-03-10 08:05:44|已退款|2017-03-10 16:22:09|预订人: 周婷 女士", texts(info, R.id.tv_order_state,
                R.id.tv_refund_time, R.id.tv_refund_finish_state, R.id.tv_refund_finish_time, R.id.tv_name));
        assertTrue(info.findViewById(R.id.all_refund).isShown());
        assertEquals(List.of(R.drawable.dot_y, R.drawable.dot_y), dots(info));

        // An unknown order id shows a toast.
        orderInfo("E201700000000");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consumedRowOpensItsQuickPayDetailAndBackFinishes() throws Exception {
        openOrders();
        click(R.id.tv_consume_lable);
        Activity detail = tapRow(3);
        assertEquals(OrderQuickDetailActivity_.class, detail.getClass());
        assertEquals("￥ 158.50|订 单 号: E201703090014|手 机 号: 13687654321|消费时间: 2017-03-09 19:48:02|悦食江南菜馆"
                        + "|地址: 杭州市西湖区文三路388号|电话 : 0571-88886666  13800138000  ",
                texts(detail, R.id.tv_price, R.id.tv_order_id, R.id.tv_phone_num, R.id.tv_order_time, R.id.tv_shop_name,
                        R.id.tv_shop_address, R.id.tv_shop_phone));
        detail.findViewById(R.id.btn_left).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void verifiedCodeBroadcastReachesThePaidListsReceiver() throws Exception {
        openOrders();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(home);
        // LocalBroadcastManager keeps its receivers in a private map from each receiver to its
        // filters.
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        IntentFilter paidFilter = null;
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) receivers.get(broadcasts)).entrySet()) {
            // Receivers from other paid lists may be registered too, so only the one whose
            // fragment is the shown page is picked.
            if (entry.getKey().getClass().getSimpleName().equals("PaidReceiver")) {
                Field owner = entry.getKey().getClass().getDeclaredField("fragment");
                owner.setAccessible(true);
                paidFilter = owner.get(entry.getKey()) == page() ? ((List<IntentFilter>) entry.getValue()).get(0) : paidFilter;
            }
        }
        List<String> received = new ArrayList<>();
        // A receiver with the same filter gets whatever the paid list gets.
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, paidFilter);
        click(R.id.ll_tab_home);
        click(R.id.iv_code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.ev_code_num)).setText("318204");
        dialog.findViewById(R.id.btn_pos).performClick();
        AppRunner.settle();
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        // One verification sends exactly one broadcast with this action.
        assertEquals(List.of("android.intent.action.CART_BROADCAST"), received);
    }

    /** The paid lists that have a receiver registered for the verification broadcast. */
    private static List<Object> paidReceiverOwners() throws Exception {
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        List<Object> owners = new ArrayList<>();
        for (Object receiver : ((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(AppRunner.app()))).keySet()) {
            // A fragment appears once for each PaidReceiver registered for it.
            if (receiver.getClass().getSimpleName().equals("PaidReceiver")) {
                Field owner = receiver.getClass().getDeclaredField("fragment");
                owner.setAccessible(true);
                owners.add(owner.get(receiver));
            }
        }
        return owners;
    }

    @Test
    public void recreatedAndClosedHomeLeavesNoPaidListReceiverBehind() throws Exception {
        // Owners registered before this home is built are subtracted, so only the receivers of
        // this activity are counted.
        List<Object> earlier = paidReceiverOwners();
        AppRunner.signInBefore();
        ActivityController<HomePageActivity_> controller = Robolectric.buildActivity(HomePageActivity_.class).setup();
        AppRunner.settle();
        home = controller.get();
        click(R.id.ll_tab_order);
        controller.recreate();
        AppRunner.settle();
        List<Object> owners = paidReceiverOwners();
        owners.removeAll(earlier);
        // After the recreate exactly one receiver remains, and it belongs to a resumed fragment,
        // so the old fragment's receiver was removed.
        assertEquals(1, owners.size());
        assertTrue(((Fragment) owners.get(0)).isResumed());
        // Once destroyed, the home leaves no paid-list receiver registered.
        controller.pause().stop().destroy();
        owners = paidReceiverOwners();
        owners.removeAll(earlier);
        assertEquals(List.of(), owners);
    }
}
