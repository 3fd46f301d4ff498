/*
 * Drives the sign-in form through to the home screen and checks the home screen's three tab
 * fragments. It checks that one tab shows at a time and that the tab bar switches between them. It
 * checks that recreation keeps the chosen tab and its highlight without adding the tabs twice. It
 * also checks that a forced password change rejects a too-short password before going home.
 * signInOnLoginScreen reads the captcha digits straight from the CheckView and types them back.
 * shownTab names the single visible tab by its superclass.
 */
package com.dalsanix.eatandmeetmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.activity.HomePageActivity_;
import com.dalsanix.eatandmeetmerchant.activity.LoginActivity_;
import com.dalsanix.eatandmeetmerchant.activity.ModifyPwdActivity_;
import com.dalsanix.eatandmeetmerchant.fragment.HomeFragment;
import com.dalsanix.eatandmeetmerchant.fragment.MyFragment;
import com.dalsanix.eatandmeetmerchant.fragment.OrderFragment;
import com.dalsanix.eatandmeetmerchant.view.securityCodeView.CheckView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.prepare();
    }

    /** Signs in on the login screen and returns the screen the app opens next. */
    static Activity signInOnLoginScreen(String password) {
        // Each call launches a fresh login screen, so the helper can run several times in one
        // test, as the password-change test does.
        LoginActivity_ login = AppRunner.launch(LoginActivity_.class);
        StringBuilder code = new StringBuilder();
        // The captcha is drawn at random, so its digits are read from the view and concatenated,
        // e.g. 4, 0, 7, 1 gives "4071".
        for (int digit : ((CheckView) login.findViewById(R.id.tv_login_vcode)).getCheckNum()) {
            code.append(digit);
        }
        ((EditText) login.findViewById(R.id.ev_login_phone_num)).setText(AppRunner.ACCOUNT);
        ((EditText) login.findViewById(R.id.et_login_pw)).setText(password);
        ((EditText) login.findViewById(R.id.ew_login_verify_code)).setText(code);
        login.findViewById(R.id.btn_login_ok).performClick();
        AppRunner.settle();
        // The login screen has to finish after a good sign-in, so it does not stay behind the
        // screen it opens.
        assertTrue(login.isFinishing());
        return AppRunner.follow();
    }

    /** The one tab fragment the home screen shows. */
    static Class<?> shownTab(HomePageActivity_ home) {
        Class<?> shown = null;
        for (Fragment fragment : AppRunner.tabs(home)) {
            if (!fragment.isHidden()) {
                // Fails as soon as a second visible fragment turns up; if none is visible the
                // result stays null and the caller's comparison fails.
                assertEquals(null, shown);
                // The fragment's runtime class is a subclass of the tab class, so its superclass
                // is what the tests compare with HomeFragment, OrderFragment and MyFragment.
                shown = fragment.getClass().getSuperclass();
            }
        }
        return shown;
    }

    @Test
    public void signInReachesHomeAndTheTabsSwitch() {
        // The login screen opens the home screen directly here, so the cast holds only when no
        // forced password change is pending.
        HomePageActivity_ home = (HomePageActivity_) signInOnLoginScreen(AppRunner.PASSWORD);
        assertEquals(HomeFragment.class, shownTab(home));
        home.findViewById(R.id.ll_tab_order).performClick();
        AppRunner.settle();
        assertEquals(OrderFragment.class, shownTab(home));
        home.findViewById(R.id.ll_tab_my).performClick();
        AppRunner.settle();
        assertEquals(MyFragment.class, shownTab(home));
        home.findViewById(R.id.ll_tab_home).performClick();
        AppRunner.settle();
        assertEquals(HomeFragment.class, shownTab(home));
    }

    @Test
    public void liveSessionBootsStraightHome() throws Exception {
        assertEquals(HomePageActivity_.class, AppRunner.home().getClass());
    }

    @Test
    public void recreatedHomeKeepsOneSetOfTabsAndTheChosenOne() throws Exception {
        // The session is set up beforehand, so the home screen can be built directly without
        // passing through boot or login.
        AppRunner.signInBefore();
        ActivityController<HomePageActivity_> controller = Robolectric.buildActivity(HomePageActivity_.class).setup();
        AppRunner.settle();
        controller.get().findViewById(R.id.ll_tab_my).performClick();
        AppRunner.settle();
        // recreate destroys and rebuilds the activity as on a configuration change; the checks
        // below show whether restored tabs were added again beside new ones.
        controller.recreate();
        AppRunner.settle();
        HomePageActivity_ home = controller.get();
        ViewGroup content = (ViewGroup) home.findViewById(R.id.fl_content);
        int shown = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            shown += content.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // One child per tab; more than three would mean the tabs were attached a second time after
        // recreation.
        assertEquals(3, content.getChildCount());
        assertEquals(1, shown);
        assertEquals(MyFragment.class, shownTab(home));
        // The selected tab's label is drawn in colour c1 and the others are not, so the highlight
        // must follow the restored tab.
        int selected = home.getResources().getColor(R.color.c1);
        assertEquals(selected, ((TextView) home.findViewById(R.id.tv_tab_my)).getCurrentTextColor());
        assertTrue(selected != ((TextView) home.findViewById(R.id.tv_tab_home)).getCurrentTextColor());
    }

    @Test
    public void forcedPasswordChangeRefusesBadPasswordsThenGoesHome() {
        BackendServer.setMustChangePwd(true);
        ModifyPwdActivity_ modify = (ModifyPwdActivity_) signInOnLoginScreen(AppRunner.PASSWORD);
        EditText password = (EditText) modify.findViewById(R.id.et_login_pw);
        // "abc" is too short for the rule of 8 to 16 letters and digits, so the screen shows the
        // rule and stays open.
        password.setText("abc");
        modify.findViewById(R.id.btn_login_ok).performClick();
        AppRunner.settle();
        assertEquals("请输入8到16位字母和数字的组合", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());

        // Nine characters mixing letters and digits fall inside the rule, so the change goes
        // through and the screen finishes.
        password.setText("abcd12345");
        modify.findViewById(R.id.btn_login_ok).performClick();
        AppRunner.settle();
        assertTrue(modify.isFinishing());
        assertEquals(HomePageActivity_.class, AppRunner.follow().getClass());
        // Signing in again with the new password reaches home directly, so the new password was
        // stored and no second change is demanded.
        assertEquals(HomePageActivity_.class, signInOnLoginScreen("abcd12345").getClass());
    }
}
