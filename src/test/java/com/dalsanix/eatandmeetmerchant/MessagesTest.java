/*
 * Robolectric tests drive the merchant app's message centre, its two message lists and the
 * verification history by clicking real views, with data served by BackendServer. Each test first
 * calls home(), which stores the home tab view in homeTab for homeBar and verify, so those helpers
 * only work after it. A new screen is taken from AppRunner.follow right after the click that
 * starts it. Rows are read only after setSelection and AppRunner.settle have scrolled them into
 * view. The counts and texts asserted depend on the default data BackendServer serves.
 */
package com.dalsanix.eatandmeetmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.activity.MessageCenterActivity_;
import com.dalsanix.eatandmeetmerchant.activity.MessageCenterDetailActivity_;
import com.dalsanix.eatandmeetmerchant.activity.OrderQuickDetailActivity_;
import com.dalsanix.eatandmeetmerchant.activity.OrderingInfoActivity_;
import com.dalsanix.eatandmeetmerchant.activity.VerHistroyActivity_;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Set only by home(), so calling homeBar or verify before home() throws a
     * NullPointerException.
     */
    private View homeTab;

    @Before
    public void setUp() throws Exception {
        AppRunner.prepare();
    }

    /** The home screen's home tab; the stand-in's lists named are emptied first. */
    private View home(String... emptied) throws Exception {
        for (String list : emptied) {
            BackendServer.clear(list);
        }
        // The lists are cleared before AppRunner.home() creates the screen, and index 0 of the
        // returned tabs is the home tab.
        homeTab = AppRunner.tabs(AppRunner.home())[0].getView();
        return homeTab;
    }

    private TopBar homeBar() {
        return (TopBar) homeTab.findViewById(R.id.top_bar);
    }

    private MessageCenterActivity_ openCentre() {
        // Visibility is asserted first because performClick fires even on a view that is not
        // shown.
        assertEquals(View.VISIBLE, homeBar().getBtn_right_itv().getVisibility());
        homeBar().getBtn_right_itv().performClick();
        return (MessageCenterActivity_) AppRunner.follow();
    }

    /** Taps row 0 (系统消息) or 1 (订单提醒) of the message centre. */
    private static MessageCenterDetailActivity_ openMessages(MessageCenterActivity_ centre, int row) {
        ListView rows = (ListView) centre.findViewById(R.id.lv_msg_center);
        // getChildAt(row) assumes both rows are laid out from the top, so child index and adapter
        // position match; the position is also passed as the item id.
        rows.performItemClick(rows.getChildAt(row), row, row);
        return (MessageCenterDetailActivity_) AppRunner.follow();
    }

    private static boolean marked(MessageCenterActivity_ centre, int row) {
        View view = ((ListView) centre.findViewById(R.id.lv_msg_center)).getChildAt(row);
        // Only VISIBLE counts as marked; INVISIBLE and GONE both read as unmarked.
        return view.findViewById(R.id.arl_hint).getVisibility() == View.VISIBLE;
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.top_bar).findViewById(R.id.tv_title)).getText().toString();
    }

    private static void back(Activity screen) {
        ((TopBar) screen.findViewById(R.id.top_bar)).getLeftButton().performClick();
        // Checking isFinishing makes a back button that does nothing fail at once rather than in a
        // later step.
        assertTrue(screen.isFinishing());
    }

    private static ListView list(Activity screen, int id) {
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /** Text of a view in the list row at an adapter position (the header row is position 0). */
    private static String text(ListView list, int position, int id) {
        list.setSelection(position);
        AppRunner.settle();
        // The child index is the position minus the first visible position; for example, position
        // 8 with position 5 first on screen reads child 3.
        return ((TextView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id)).getText().toString();
    }

    /** Drags the list down from its top, or up from its end, far enough to refresh. */
    private static void pull(ListView list, boolean down) {
        // The drag starts at the end it refreshes from: the first row for a pull down, the last
        // for a pull up.
        list.setSelection(down ? 0 : list.getCount() - 1);
        AppRunner.settle();
        // Touches go to the parent, the pull-to-refresh wrapper around the inner list.
        View view = (View) list.getParent();
        float y = view.getHeight() / 2f;
        // A 400-pixel drag from mid-height, sent as ten 40-pixel moves one millisecond apart, then
        // released at the full distance.
        float distance = down ? 400 : -400;
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i, MotionEvent.ACTION_MOVE, 50, y + distance * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 11, MotionEvent.ACTION_UP, 50, y + distance, 0));
        AppRunner.settle();
    }

    /** Taps a list row and returns the screen the app asks for (not opened), or null. */
    private static Intent tap(ListView list, int position) {
        list.setSelection(position);
        AppRunner.settle();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        // Robolectric records started intents without creating the activity, and
        // getNextStartedActivity removes and returns the oldest one, or null if there is none.
        return shadowOf(AppRunner.app()).getNextStartedActivity();
    }

    /** Verifies a consume code with the home tab's 输码验证 dialog. */
    private void verify(String code) {
        homeTab.findViewById(R.id.iv_code).performClick();
        // The code-entry dialog opened by iv_code is taken as the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ev_code_num)).setText(code);
        dialog.findViewById(R.id.btn_pos).performClick();
        // Settling lets the verification request finish before the next code is entered.
        AppRunner.settle();
    }

    @Test
    public void messageCentreMarksTheKindsWithUnreadMessages() throws Exception {
        // No list is emptied, so both kinds have unread messages and the top-bar hint shows.
        home();
        assertEquals(View.VISIBLE, homeBar().getArl_hint_icon().getVisibility());
        MessageCenterActivity_ centre = openCentre();
        assertEquals("消息中心", title(centre));
        ListView rows = (ListView) centre.findViewById(R.id.lv_msg_center);
        assertEquals(2, rows.getCount());
        for (int row = 0; row < 2; row++) {
            assertEquals(row == 0 ? "系统消息" : "订单提醒", ((TextView) rows.getChildAt(row).findViewById(R.id.tv_msg_type)).getText());
            assertNotNull(rows.getChildAt(row).findViewById(R.id.riv_bg).getBackground());
            assertNotNull(((ImageView) rows.getChildAt(row).findViewById(R.id.iv_icon)).getDrawable());
            assertTrue(marked(centre, row));
        }

        MessageCenterDetailActivity_ system = openMessages(centre, 0);
        assertEquals("系统消息", title(system));
        ListView messages = list(system, R.id.lv_msg_center_detail);
        // The header row plus three system messages.
        assertEquals(1 + 3, messages.getCount());
        assertEquals("本周结算已完成，请注意查收。", text(messages, 1, R.id.tv_context));
        assertEquals("2017-03-13 17:30", text(messages, 1, R.id.tv_time_date));
        // A system message row starts no activity.
        assertNull(tap(messages, 1));
        back(system);
        back(centre);

        centre = openCentre();
        // After the system messages are read, only row 0 loses its mark, and the order row stays
        // marked.
        assertTrue(!marked(centre, 0) && marked(centre, 1));
    }

    @Test
    public void orderMessagesPageAndOpenTheirOrders() throws Exception {
        home();
        MessageCenterDetailActivity_ orders = openMessages(openCentre(), 1);
        assertEquals("订单提醒", title(orders));
        ListView messages = list(orders, R.id.lv_msg_center_detail);
        // The first page holds ten order messages below the header.
        assertEquals(1 + 10, messages.getCount());
        assertEquals("2017-03-14 11:20", text(messages, 1, R.id.tv_time_date));
        // A pull up at the end loads the next page, taking the list from 10 to 20 messages.
        pull(messages, false);
        assertEquals(1 + 20, messages.getCount());
        assertEquals("2017-03-06 18:03", text(messages, 20, R.id.tv_time_date));
        // A second pull up adds no rows, because no third page exists.
        pull(messages, false);
        assertEquals(1 + 20, messages.getCount());
        // A pull down reloads from the newest message and still shows 20 rows.
        pull(messages, true);
        assertEquals(1 + 20, messages.getCount());
        assertEquals("2017-03-14 11:20", text(messages, 1, R.id.tv_time_date));

        Intent order = tap(messages, 1);
        assertEquals(OrderingInfoActivity_.class.getName(), order.getComponent().getClassName());
        assertEquals("E201703140001", order.getStringExtra("orderId"));
        // Orders opened from a message carry an empty reqSource, unlike the "code" sent from the
        // history.
        assertEquals("", order.getStringExtra("reqSource"));
        assertEquals("闪付订单E201703120013已付款236元", text(messages, 8, R.id.tv_context));
        // Row 8, whose text names a 闪付 order, opens OrderQuickDetailActivity_ rather than
        // OrderingInfoActivity_.
        Intent quick = tap(messages, 8);
        assertEquals(OrderQuickDetailActivity_.class.getName(), quick.getComponent().getClassName());
        assertEquals("E201703120013", quick.getStringExtra("orderId"));
        back(orders);
    }

    @Test
    public void emptyListsShowTheirHints() throws Exception {
        home("messages", "orders");
        // With both lists emptied, the top-bar hint is GONE and neither centre row is marked.
        assertEquals(View.GONE, homeBar().getArl_hint_icon().getVisibility());
        MessageCenterActivity_ centre = openCentre();
        assertTrue(!marked(centre, 0) && !marked(centre, 1));
        MessageCenterDetailActivity_ orders = openMessages(centre, 1);
        View empty = list(orders, R.id.lv_msg_center_detail).getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("没有消息数据，下拉刷新试试", ((TextView) empty.findViewById(R.id.tv_default_des)).getText());

        // homeTab still holds the home tab here, since the message screens were opened on top of
        // the home screen.
        homeTab.findViewById(R.id.arl_histroy).performClick();
        VerHistroyActivity_ history = (VerHistroyActivity_) AppRunner.follow();
        empty = list(history, R.id.prl_histroy).getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("没有获得数据，下拉刷新试试", ((TextView) empty.findViewById(R.id.tv_default_des)).getText());
    }

    @Test
    public void codesVerifiedOnHomeShowInTheHistoryAndOpenTheirOrders() throws Exception {
        home();
        homeTab.findViewById(R.id.arl_histroy).performClick();
        VerHistroyActivity_ history = (VerHistroyActivity_) AppRunner.follow();
        assertEquals("验证历史", title(history));
        ListView records = list(history, R.id.prl_histroy);
        // Four records sit below the header before any code is verified.
        assertEquals(1 + 4, records.getCount());
        assertEquals("104857", text(records, 1, R.id.tv_code));
        assertEquals("2017-03-13 12:08:31", text(records, 1, R.id.tv_date));
        assertEquals("￥ 168.00", text(records, 1, R.id.tv_price));
        // Of the two rows checked, only the first record shows iv_remind.
        assertEquals(View.VISIBLE, records.getChildAt(1).findViewById(R.id.iv_remind).getVisibility());
        assertEquals(View.GONE, records.getChildAt(2).findViewById(R.id.iv_remind).getVisibility());

        // After six more verifications and a pull-down refresh, the history holds 4 + 6 = 10
        // records.
        for (String code : new String[]{"318204", "520731", "664089", "702915", "839146", "915372"}) {
            verify(code);
        }
        pull(records, true);
        assertEquals(1 + 10, records.getCount());
        int row = 1;
        // Row order is not asserted, so the loop searches for the code; if it is missing, the loop
        // runs past the end and fails with an exception rather than an assertion.
        while (!text(records, row, R.id.tv_code).equals("318204")) {
            row++;
        }
        assertEquals("￥ 172.80", text(records, row, R.id.tv_price));
        Intent order = tap(records, row);
        assertEquals(OrderingInfoActivity_.class.getName(), order.getComponent().getClassName());
        assertEquals("E201703140001", order.getStringExtra("orderId"));
        // A record opened from the history marks its source as "code".
        assertEquals("code", order.getStringExtra("reqSource"));

        records.setSelection(10);
        AppRunner.settle();
        // Position 10 is the last of the 11 items, so its being last visible shows the final
        // record can be scrolled fully into view.
        assertEquals(10, records.getLastVisiblePosition());
        back(history);
    }
}
