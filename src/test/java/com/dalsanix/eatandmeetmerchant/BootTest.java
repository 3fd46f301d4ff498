/*
 * Runs the boot screen under Robolectric and checks where it leads in four situations. With no
 * stored session, it opens the login screen and leaves a non-empty public.txt in the download
 * directory. With no active network, it shows a toast and starts nothing. With the phone-state
 * permission denied, it requests its permissions and goes on to login once they are granted. When
 * one of them is refused, the test expects no new request and a toast pointing to system settings.
 */
package com.dalsanix.eatandmeetmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.dalsanix.eatandmeetmerchant.activity.BootPageActivity_;
import com.dalsanix.eatandmeetmerchant.activity.LoginActivity_;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BootTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from what AppRunner.prepare sets up rather
        // than from an earlier test's state.
        AppRunner.prepare();
    }

    @Test
    public void bootWithoutSessionDownloadsThePublicFileAndOpensLogin() throws Exception {
        // The class is asserted right after, so this also checks that AppRunner.launcherClass
        // resolves to the boot page.
        Activity boot = AppRunner.launch(AppRunner.launcherClass());
        assertEquals(BootPageActivity_.class, boot.getClass());
        Activity next = AppRunner.follow();
        assertEquals(LoginActivity_.class, next.getClass());
        // The boot page has to finish itself on the way to login, so that it is not left behind
        // the login screen.
        assertTrue(boot.isFinishing());
        File file = new File(AppUtils.getDownloadDir(AppRunner.app()), "public.txt");
        // File.length() is 0 for a missing file as well as an empty one, so a positive length
        // shows the download really wrote data.
        assertTrue(file.length() > 0);
    }

    @Test
    public void bootWithoutNetworkShowsToastAndStays() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) AppRunner.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow ConnectivityManager reports no connection at
        // all.
        shadowOf(manager).setActiveNetworkInfo(null);
        AppRunner.launch(BootPageActivity_.class);
        assertEquals("当前无网络连接，请检测您的网络环境", ShadowToast.getTextOfLatestToast());
        // Null here means no activity was started, not even login, so the boot page stays put
        // without a network.
        assertNull(shadowOf(AppRunner.app()).getNextStartedActivity());
    }

    @Test
    public void bootAsksForMissingPermissionsAndGoesOnWhenGranted() throws Exception {
        // Only phone-state is denied, yet the request checked below lists write-storage too, so
        // the boot page asks for its whole list in this order, not just the missing entry.
        shadowOf(AppRunner.app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        BootPageActivity_ boot = AppRunner.launch(BootPageActivity_.class);
        String[] asked = shadowOf(boot).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));
        // The shadow records a permission request as a started activity with the system's
        // request-permissions action; reading it consumes it, so the next call must find the queue
        // empty.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(AppRunner.app()).getNextStartedActivity().getAction());
        assertNull(shadowOf(AppRunner.app()).getNextStartedActivity());

        // Request code 2 with two zeros (PERMISSION_GRANTED) answers the boot page's own request
        // as if the user granted both entries.
        boot.onRequestPermissionsResult(2, asked, new int[] {0, 0});
        AppRunner.settle();
        assertEquals(LoginActivity_.class.getName(), shadowOf(AppRunner.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bootStopsAskingForPermissionsDeniedForGood() throws Exception {
        // The system refuses such a request at once, so asking again would loop without end.
        shadowOf(AppRunner.app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        BootPageActivity_ boot = AppRunner.launch(BootPageActivity_.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(boot).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED for the phone-state entry, while 0 grants write-storage.
        boot.onRequestPermissionsResult(2, asked.requestedPermissions, new int[] {-1, 0});
        AppRunner.settle();
        // assertSame proves the last request is still the very same object, so the refusal
        // produced no second request.
        assertSame(asked, shadowOf(boot).getLastRequestedPermission());
        assertEquals("请在系统设置中允许所需权限", ShadowToast.getTextOfLatestToast());
    }
}
