/*
 * Robolectric tests cover the 我的 tab: its header and four-item grid, the seller-info screen with
 * map, photos and story page, the contact sheet, feedback, the push switch, password change and
 * logout. setUp switches to tab index 2 before each test and keeps that tab's view in my, which
 * tap uses to click grid items; the screen each item starts is taken through AppRunner.follow.
 * Several tests change BackendServer mid-test with setShop, failMethod or reset to reach failure
 * paths. Toast and dialog checks read the latest ones Robolectric recorded, so each check must
 * come right after the click that should produce it.
 */
package com.dalsanix.eatandmeetmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.activity.CommonImageViewAct_;
import com.dalsanix.eatandmeetmerchant.activity.HomePageActivity_;
import com.dalsanix.eatandmeetmerchant.activity.LoginActivity_;
import com.dalsanix.eatandmeetmerchant.activity.SellerStoryActivity_;
import com.dalsanix.eatandmeetmerchant.activity.SettingModifyPwdActivity_;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.view.SwitchView;
import com.dalsanix.eatandmeetmerchant.view.photoViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private View my;

    @Before
    public void setUp() throws Exception {
        AppRunner.prepare();
        HomePageActivity_ home = AppRunner.home();
        // The tab is clicked and the looper settled before the tab views are read.
        home.findViewById(R.id.ll_tab_my).performClick();
        AppRunner.settle();
        my = AppRunner.tabs(home)[2].getView();
    }

    /** Taps an item of the 我的 grid and opens the screen it starts (null when it starts none). */
    private Activity tap(int item) {
        ((AdapterView<?>) my.findViewById(R.id.gridview)).performItemClick(null, item, item);
        AppRunner.settle();
        // Settling first lets the click's handler run before follow looks for a started screen.
        return AppRunner.follow();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void back(Activity screen) {
        ((TopBar) screen.findViewById(R.id.top_bar)).getLeftButton().performClick();
        assertTrue(screen.isFinishing());
    }

    /** Runs the looper until the condition holds (images load on Glide's own threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms real sleep plus 50 ms of looper time, about five seconds,
        // before the final assertion fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean opened(SwitchView view) throws Exception {
        // SwitchView's private int field state is read by reflection, and opened means it equals
        // 1.
        Field state = SwitchView.class.getDeclaredField("state");
        state.setAccessible(true);
        return (int) state.get(view) == 1;
    }

    private static void touch(View view) {
        // A lone ACTION_UP at (1, 1), with no DOWN before it, is the touch these tests use to
        // toggle the switch.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        AppRunner.settle();
    }

    @Test
    public void headerShowsShopAndUserOverFourItems() {
        assertEquals("悦食江南菜馆", ((TextView) my.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("王经理", ((TextView) my.findViewById(R.id.tv_shop_user)).getText().toString());
        GridView grid = (GridView) my.findViewById(R.id.gridview);
        String[] names = {"商家信息", "联系我们", "意见反馈", "设置"};
        int[] icons = {R.drawable.shop, R.drawable.tel, R.drawable.msg, R.drawable.set};
        assertEquals(4, grid.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // getView with a null convertView builds a fresh item outside layout, and its
            // drawable's resource id must match the icon at the same index.
            View item = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) item.findViewById(R.id.iv_img)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void sellerInfoShowsTheShopWithPhotosMapAndStory() throws Exception {
        Activity seller = tap(0);
        int[] ids = {R.id.tv_shop_name, R.id.tv_tv_shop_location, R.id.tv_tv_shop_area, R.id.tv_tv_shop_category,
                R.id.tv_tv_shop_pricing, R.id.tv_tv_shop_time, R.id.tv_tv_shop_longtime, R.id.tv_tv_shop_advancetime,
                R.id.tv_tv_shop_reservetime, R.id.tv_tv_shop_tel, R.id.tv_tv_shop_address, R.id.tv_rest_time,
                R.id.tv_sameday_reserve, R.id.tv_balance_account, R.id.tv_bank_account, R.id.tv_tv_week_reserve};
        String[] shown = {"悦食江南菜馆", "浙江省 杭州市 西湖区", "文三路商圈", "中餐 江浙菜", "￥85", "10:00 - 22:00", "90分钟",
                "7天", "11:00 - 14:00 17:00 - 21:00", "0571-88886666  13800138000  ", "杭州市西湖区文三路388号", "无",
                "60分钟", "6222 0212 0800 1234 567", "中国工商银行杭州文三路支行", "可以"};
        // ids and shown are parallel arrays of 16 entries, and the loop runs over ids.length, so
        // an id without a matching text throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(seller, ids[i]));
        }
        ImageView map = (ImageView) seller.findViewById(R.id.tv_tv_shop_map);
        // The map image arrives through Glide, so the test polls with await instead of a single
        // settle.
        await(() -> map.getDrawable() != null);

        AdapterView<?> photos = (AdapterView<?>) seller.findViewById(R.id.hlv_imgs);
        assertEquals(4, photos.getAdapter().getCount());
        ImageView first = (ImageView) photos.getChildAt(0).findViewById(R.id.iv_image);
        await(() -> first.getDrawable() != null);
        // Tapping the third photo opens the viewer on page 2, and the intent's show_img_urls list
        // holds that photo's URL at the same index.
        photos.performItemClick(photos.getChildAt(2), 2, 2);
        CommonImageViewAct_ viewer = (CommonImageViewAct_) AppRunner.follow();
        assertEquals(2, ((photoViewPager) viewer.findViewById(R.id.vp_images)).getCurrentItem());
        assertEquals("http://files.example/photos/shop-3.png",
                viewer.getIntent().getStringArrayListExtra("show_img_urls").get(2));

        seller.findViewById(R.id.arl_story).performClick();
        SellerStoryActivity_ story = (SellerStoryActivity_) AppRunner.follow();
        WebView web = (WebView) story.findViewById(R.id.webView_story);
        assertEquals("http://files.example/story/yueshi.html", shadowOf(web).getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Robolectric's WebView loads nothing, so the progress callback is called directly;
        // reaching 100 dismisses the loading dialog.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(loading.isShowing());
        back(story);
        back(seller);

        // With posxy emptied, opening seller info ends in a toast, and the screen tap returns is
        // not used.
        BackendServer.setShop("posxy", "");
        tap(0);
        assertEquals("未获取位置信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactUsDialsTheHotline() {
        // Contact us starts no activity and shows a sheet whose first item is the hotline.
        assertNull(tap(1));
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_items);
        assertEquals("400-820-5566", ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(0).performClick();
        Intent dial = shadowOf(AppRunner.app()).getNextStartedActivity();
        // The item dials rather than calls, through ACTION_DIAL with a tel: URI.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-820-5566"), dial.getData());
    }

    @Test
    public void feedbackIsStoredAndEmptyTextIsRefused() {
        Activity feedback = tap(2);
        EditText content = (EditText) feedback.findViewById(R.id.et_feedback);
        // Whitespace-only text is refused, and nothing reaches the stored feedback.
        content.setText("  ");
        feedback.findViewById(R.id.btn_submit).performClick();
        AppRunner.settle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), BackendServer.feedback());

        content.setText("希望能按日期筛选订单");
        feedback.findViewById(R.id.btn_submit).performClick();
        AppRunner.settle();
        // The text is stored exactly as typed, and the screen finishes after the success toast.
        assertEquals(Arrays.asList("希望能按日期筛选订单"), BackendServer.feedback());
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void pushSwitchStartsFromTheStoredStateAndKeepsChanges() throws Exception {
        // Each round reopens settings: off and back on are stored; the third change fails and flips back.
        boolean[] shown = {true, false, true};
        String[] toasts = {"已关闭", "已开启", "设置失败，请重新操作"};
        for (int i = 0; i < 3; i++) {
            Activity settings = tap(3);
            SwitchView push = (SwitchView) settings.findViewById(R.id.sv_btn);
            assertEquals(shown[i], opened(push));
            if (i == 2) {
                // The failure is set only in the last round, so the first two changes reach the
                // server.
                BackendServer.failMethod("MerchantC/pushFlag");
            }
            touch(push);
            // In rounds 0 and 1 the switch flips; in round 2 it is expected back at its starting
            // state after the failure.
            assertEquals(i == 2 ? shown[i] : !shown[i], opened(push));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            back(settings);
        }
    }

    @Test
    public void pushSwitchFlipsBackWhenTheServerRefusesTheChange() throws Exception {
        Activity settings = tap(3);
        SwitchView push = (SwitchView) settings.findViewById(R.id.sv_btn);
        BackendServer.reset(); // ends the session
        touch(push);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The switch starts on, and after the refused change it reads on again.
        assertTrue(opened(push));
    }

    @Test
    public void changePasswordChecksTheOldOneAndChangesIt() throws Exception {
        Activity settings = tap(3);
        ((AdapterView<?>) settings.findViewById(R.id.lv_setting)).performItemClick(null, 0, 0);
        SettingModifyPwdActivity_ modify = (SettingModifyPwdActivity_) AppRunner.follow();
        EditText old = (EditText) modify.findViewById(R.id.ev_pwd);
        EditText fresh = (EditText) modify.findViewById(R.id.et_np);
        String[][] tries = {{AppRunner.PASSWORD, "abcdefgh", "请输入8到16位字母和数字的组合"},
                {"wrong1234", "abcd12345", "原密码错误"}, {AppRunner.PASSWORD, "abcd12345", "修改成功"}};
        for (String[] attempt : tries) {
            old.setText(attempt[0]);
            fresh.setText(attempt[1]);
            modify.findViewById(R.id.btn_modify).performClick();
            AppRunner.settle();
            assertEquals(attempt[2], ShadowToast.getTextOfLatestToast());
            assertEquals(attempt[2].equals("修改成功"), modify.isFinishing());
        }
        // Signing in the usual way must now fail with an AssertionError, while the new password
        // still reaches HomePageActivity_.
        assertThrows(AssertionError.class, AppRunner::signInBefore);
        assertEquals(HomePageActivity_.class, HomePageTest.signInOnLoginScreen("abcd12345").getClass());
    }

    @Test
    public void logoutAsksThenEndsTheSessionAndReturnsToLogin() throws Exception {
        Activity settings = tap(3);
        settings.findViewById(R.id.btn_exit).performClick();
        // btn_neg dismisses the question: settings stays open and no activity is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        AppRunner.settle();
        assertFalse(settings.isFinishing());
        assertNull(shadowOf(AppRunner.app()).getNextStartedActivity());

        settings.findViewById(R.id.btn_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        AppRunner.settle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        Intent login = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK plus CLEAR_TASK, with no other bits set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());

        // A fresh launch after logout lands on the login screen, so the ended session is not
        // restored.
        AppRunner.launch(AppRunner.launcherClass());
        assertEquals(LoginActivity_.class, AppRunner.follow().getClass());
    }
}
