/*
 * Checks the sign-in screen, launched fresh for each test. A correct account, password and captcha
 * stores a user id and token through AppInfo. A blank name, wrong captcha or wrong password is
 * refused with its own toast and leaves the token empty. The tests also cover redrawing the
 * captcha, the password show/hide toggle, and the forgot-password dialog that dials the hotline or
 * cancels. Two Back presses in a row leave the screen. signIn types into the three fields, taps
 * the button and settles, so each check sees the screen after sign-in has run.
 */
package com.dalsanix.eatandmeetmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.activity.LoginActivity_;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.view.securityCodeView.CheckView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity_ login;

    @Before
    public void setUp() throws Exception {
        AppRunner.prepare();
        // Launched after prepare, so the screen starts from the state AppRunner.prepare set up.
        login = AppRunner.launch(LoginActivity_.class);
    }

    private void signIn(String phone, String password, String code) {
        ((EditText) login.findViewById(R.id.ev_login_phone_num)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pw)).setText(password);
        ((EditText) login.findViewById(R.id.ew_login_verify_code)).setText(code);
        login.findViewById(R.id.btn_login_ok).performClick();
        AppRunner.settle();
    }

    private String captcha() {
        StringBuilder code = new StringBuilder();
        // The captcha is random, so its digits are read back from the CheckView each time they are
        // needed.
        for (int digit : ((CheckView) login.findViewById(R.id.tv_login_vcode)).getCheckNum()) {
            code.append(digit);
        }
        return code.toString();
    }

    @Test
    public void rightPasswordStoresTheSession() {
        signIn(AppRunner.ACCOUNT, AppRunner.PASSWORD, captcha());
        // The stub backend's account signs in as user U10021, and a non-empty token is kept next
        // to it.
        assertEquals("U10021", AppInfo.getUserId(login));
        assertFalse(AppInfo.getToken(login).isEmpty());
    }

    @Test
    public void wrongInputIsRefusedBeforeOrBySignIn() {
        // A single space is refused as an empty user name, so the name is trimmed before the empty
        // check.
        signIn(" ", AppRunner.PASSWORD, captcha());
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        String code = captcha();
        // Dropping the first digit and appending x keeps the length but can never match, whatever
        // digits were drawn.
        signIn(AppRunner.ACCOUNT, AppRunner.PASSWORD, code.substring(1) + "x");
        assertEquals("请检查验证码是否正确", ShadowToast.getTextOfLatestToast());
        signIn(AppRunner.ACCOUNT, "wrong1234", captcha());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused sign-in leaves the stored token as the empty string rather than null.
        assertEquals("", AppInfo.getToken(login));
    }

    @Test
    public void captchaRefreshAndPasswordToggle() {
        String before = captcha();
        // A redraw may come up with the same digits, so up to five taps are tried before the
        // change is asserted.
        for (int i = 0; i < 5 && before.equals(captcha()); i++) {
            login.findViewById(R.id.tv_login_change_vcode).performClick();
        }
        assertNotEquals(before, captcha());

        EditText password = (EditText) login.findViewById(R.id.et_login_pw);
        login.findViewById(R.id.iv_login_pw_show).performClick();
        // The first tap swaps PasswordTransformationMethod out so the password shows; the second
        // puts it back.
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.iv_login_pw_show).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void forgotPasswordShowsTheHotlineAndDialsIt() {
        login.findViewById(R.id.tw_login_fpw).performClick();
        AppRunner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请拨打客服热线400-820-5566咨询忘记密码事宜", ((TextView) dialog.findViewById(R.id.tv_hot_line)).getText().toString());
        dialog.findViewById(R.id.btn_pos).performClick();
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-5566", dial.getDataString());
        assertFalse(dialog.isShowing());

        login.findViewById(R.id.tw_login_fpw).performClick();
        AppRunner.settle();
        Dialog second = ShadowDialog.getLatestDialog();
        // btn_neg is the cancel button: it closes the dialog and starts nothing.
        second.findViewById(R.id.btn_neg).performClick();
        assertFalse(second.isShowing());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // The same event is sent twice at once, well inside the two-second window: the first press
        // only warns, the second finishes the screen.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(login.isFinishing());
    }
}
