/*
 * Exercises the home tab of a signed-in device. It covers the shop title and unread-message dot in
 * the top bar and the trainer dialog. It covers consumption codes typed in or scanned with the
 * camera, and the version-update dialog on Wi-Fi, mobile and no network. It also checks the rows
 * that open other screens. Each test fetches a home screen with AppRunner.home, reaches the tab's
 * views through the first tab fragment, and clicks through tap, which settles before toasts,
 * dialogs and started activities are checked. Backend replies are shaped through BackendServer
 * before the screen loads.
 */
package com.dalsanix.eatandmeetmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.activity.CaptureActivity;
import com.dalsanix.eatandmeetmerchant.activity.HomePageActivity_;
import com.dalsanix.eatandmeetmerchant.activity.MarketingDataActivity_;
import com.dalsanix.eatandmeetmerchant.activity.MessageCenterActivity_;
import com.dalsanix.eatandmeetmerchant.activity.VerHistroyActivity_;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Set by each test before topBar or homeView is used, since both read their views through it;
     * reassigned whenever the test loads a new home screen.
     */
    private HomePageActivity_ home;

    @Before
    public void setUp() throws Exception {
        AppRunner.prepare();
    }

    private TopBar topBar() {
        return (TopBar) homeView(R.id.top_bar);
    }

    private View homeView(int id) {
        // Index 0 is the home tab fragment; its view holds the top bar, the code and scan icons
        // and the marketing and history rows.
        return AppRunner.tabs(home)[0].getView().findViewById(id);
    }

    private static void tap(View view) {
        view.performClick();
        // Settling after each click lets the click's follow-up work finish before the test reads
        // toasts, dialogs or started activities.
        AppRunner.settle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A connected network of this type becomes the active one; -1: no network. */
    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) AppRunner.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments give a connected network of the type, subtype 0 and available; null leaves
        // no active network, as in the boot tests.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Taps iv_code, types the code into the dialog and sends it. */
    private Dialog typeCode(String code) {
        // Opens a new code dialog on every call, so a second call works even after the first
        // dialog closed.
        tap(homeView(R.id.iv_code));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ev_code_num)).setText(code);
        // btn_pos is the dialog's confirm button; the dialog is returned so callers can check
        // whether it closed.
        tap(dialog.findViewById(R.id.btn_pos));
        return dialog;
    }

    /** The CART_BROADCAST intents sent from now on. */
    private static List<Intent> cartBroadcasts() {
        final List<Intent> received = new ArrayList<>();
        // Results fill the list as broadcasts arrive, so registering just before an action counts
        // only the broadcasts that action caused.
        LocalBroadcastManager.getInstance(AppRunner.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("android.intent.action.CART_BROADCAST"));
        return received;
    }

    @Test
    public void titleShowsTheShopName() throws Exception {
        home = AppRunner.home();
        assertEquals("悦食江南菜馆", text(topBar().findViewById(R.id.tv_title)));
    }

    @Test
    public void unreadDotFollowsTheUnreadMessages() throws Exception {
        home = AppRunner.home();
        // With the default backend data the dot shows; after the messages are cleared, a freshly
        // loaded home screen hides it with GONE.
        assertEquals(View.VISIBLE, topBar().getArl_hint_icon().getVisibility());
        BackendServer.clear("messages");
        home = AppRunner.home();
        assertEquals(View.GONE, topBar().getArl_hint_icon().getVisibility());
    }

    @Test
    public void untrainedShopEntersItsTrainerOnceThenShowsTrained() throws Exception {
        home = AppRunner.home();
        TextView firstLeft = topBar().getLeftButton();
        // The left button of an untrained shop reads the untrained label and opens the trainer
        // dialog.
        assertEquals("未培训", text(firstLeft));
        tap(firstLeft);
        Dialog first = ShadowDialog.getLatestDialog();
        // Sending with the name field empty is refused with a toast asking for the
        // representative's name.
        tap(first.findViewById(R.id.btn_pos));
        assertEquals("请输入商务代表姓名", getTextOfLatestToast());

        // The app is opened again from the launcher, over the first home screen and its dialog.
        home = AppRunner.home();
        TextView left = topBar().getLeftButton();
        tap(left);
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.ev_train)).setText(" 李明 ");
        tap(second.findViewById(R.id.btn_pos));
        assertEquals("已培训", text(left));
        assertFalse(second.isShowing());

        // Back on the first screen, the shop is trained by now: RES_TRAINED.
        ((EditText) first.findViewById(R.id.ev_train)).setText("张伟");
        // The first dialog is still open from before; by now the shop is trained, so sending from
        // it gets the already-trained toast and its screen's button updates too.
        tap(first.findViewById(R.id.btn_pos));
        assertEquals("商户已培训", getTextOfLatestToast());
        assertEquals("已培训", text(firstLeft));

        // A trained shop's refresh binds the trainer's badge and opens no dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(left);
        assertEquals("李明", AppInfo.getTrainNo(home));
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the trainer badge is
        // bound.
        assertNotNull(left.getCompoundDrawables()[2]);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        home = AppRunner.home();
        assertEquals("已培训", text(topBar().getLeftButton()));
    }

    @Test
    public void typedCodeConsumesItsOrderOnce() throws Exception {
        home = AppRunner.home();
        List<Intent> broadcasts = cartBroadcasts();
        Dialog dialog = typeCode("318204");
        // Exactly one CART_BROADCAST is sent per successful verification, and the dialog closes on
        // success.
        assertEquals("验证成功", getTextOfLatestToast());
        assertEquals(1, broadcasts.size());
        assertFalse(dialog.isShowing());
        typeCode("318204");
        // The same code sent again is refused as already used, so each code can be consumed only
        // once.
        assertEquals("消费码已使用", getTextOfLatestToast());
    }

    @Test
    public void typedCodeErrors() throws Exception {
        home = AppRunner.home();
        // Five digits fail the local check, which sets an error on the field itself rather than
        // showing a toast.
        Dialog dialog = typeCode("31820");
        assertEquals("请输入六位有效数字", ((EditText) dialog.findViewById(R.id.ev_code_num)).getError().toString());
        typeCode("000000");
        assertEquals("消费码无效", getTextOfLatestToast());
        network(-1);
        dialog = typeCode("520731");
        // Without a network the code is refused with a toast and the dialog stays open so it can
        // be sent again.
        assertEquals("当前网络不可用", getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void scannedCodeIsVerifiedAfterTheCameraPermission() throws Exception {
        home = AppRunner.home();
        shadowOf(AppRunner.app()).denyPermissions(Manifest.permission.CAMERA);
        tap(homeView(R.id.iv_scan));
        // With camera access denied, tapping scan asks for it with request code 1 instead of
        // opening the scanner.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is made in the shadow as well as in the callback's result array, so any later
        // permission check sees camera access as granted.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});

        Camera.CameraInfo info = new Camera.CameraInfo(); // facing back
        info.orientation = 90;
        // Camera 0 is registered before the capture screen opens, so that its camera manager finds
        // one; a fresh CameraInfo faces back.
        ShadowCamera.addCameraInfo(0, info);
        List<Intent> broadcasts = cartBroadcasts();
        CaptureActivity capture = (CaptureActivity) AppRunner.follow();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view))
                .getFakeSurfaceHolder();
        // The callbacks are copied first, since a surfaceCreated call may add or remove callbacks
        // while the list is being walked.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The camera is pulled out of the capture screen's cameraManager field by reflection, so
        // frames can be built at the preview size it chose.
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(capture, "cameraManager"), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = qrFrame("520731", size.width, size.height);
        // The test sleeps 50 ms between frames, giving the decoder up to 100 frames, about five
        // seconds, before the finish is asserted.
        for (int i = 0; i < 100 && !capture.isFinishing(); i++) {
            shadowOf(camera).invokePreviewCallback(frame);
            Thread.sleep(50);
            AppRunner.settle();
        }
        assertTrue(capture.isFinishing());
        assertEquals("验证成功", getTextOfLatestToast());
        assertEquals(1, broadcasts.size());
        // Typing the scanned code afterwards is refused as used, so the scan consumed it like a
        // typed code.
        typeCode("520731");
        assertEquals("消费码已使用", getTextOfLatestToast());
    }

    /** An NV21 frame holding a QR code of the text, half the short side, centred on white. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The code is a square half the short side, centred: a 640x480 preview gives side 240,
        // left 200 and top 120.
        int side = Math.min(width, height) / 2;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        // QRCodeWriter scales the code to the requested side, so matrix.get can be read with the
        // offset-free coordinates below.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size luma plane followed by an interleaved chroma plane of half that
        // size, so width*height*3/2 bytes; 640x480 gives 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 in the chroma bytes means no colour; the loop below overwrites only the luma plane,
        // so the chroma keeps this value.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean black = x >= left && x < left + side && y >= top && y < top + side && matrix.get(x - left, y - top);
                // Luma 0 draws a dark module and 255 the white around and inside the code.
                frame[y * width + x] = (byte) (black ? 0 : 255);
            }
        }
        return frame;
    }

    /** The update dialog, checked by its title. */
    private static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，现在就去下载！", text(dialog.findViewById(R.id.txt_title)));
        return dialog;
    }

    /** A package installer, so that the app's install request resolves and starts. */
    private static void installer() throws Exception {
        // The install request resolves only if some activity is registered for it; this one
        // accepts ACTION_VIEW of the APK MIME type.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallerActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive");
        // Implicit intents passed to startActivity carry CATEGORY_DEFAULT, so the filter must list
        // it to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(AppRunner.app().getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(AppRunner.app().getPackageManager()).addIntentFilterForActivity(installer, filter);
    }

    @Test
    public void newerVersionDownloadsOnWifiAsksFirstOnMobileAndNeedsANetwork() throws Exception {
        // Makes the backend report a newer version than the installed one; in the forced-update
        // test a second argument of "0" lets cancel keep the app open and "1" closes it.
        BackendServer.setLatestVersion("2", "0");
        installer();
        network(ConnectivityManager.TYPE_WIFI);
        home = AppRunner.home();
        tap(updateDialog().findViewById(R.id.btn_pos));
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The install intent points at the APK saved in the download directory; opening it as a
        // zip and finding version.txt shows the whole archive arrived.
        assertEquals(new File(AppUtils.getDownloadDir(home), "EatAndMeetMerchant.apk"), apk);
        assertNotNull(new ZipFile(apk).getEntry("version.txt"));
        // The update dialog closes once the download is handed to the installer.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // On mobile data the update asks for confirmation first and starts nothing until it is
        // confirmed.
        network(ConnectivityManager.TYPE_MOBILE);
        home = AppRunner.home();
        tap(updateDialog().findViewById(R.id.btn_pos));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("当前网络状态为移动网络，请确认", text(confirm.findViewById(R.id.txt_msg)));
        assertNull(shadowOf(home).getNextStartedActivity());
        tap(confirm.findViewById(R.id.btn_pos));
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());

        home = AppRunner.home();
        // The network is removed after the home screen loaded, so the update dialog still appears
        // but the download is refused with a toast.
        network(-1);
        tap(updateDialog().findViewById(R.id.btn_pos));
        assertEquals("当前无网络连接", getTextOfLatestToast());
    }

    @Test
    public void failedDownloadClosesItsDialogAndSaysSo() throws Exception {
        BackendServer.setLatestVersion("2", "0");
        // With the APK gone from the backend the download fails; the dialog closes, a failure
        // toast shows and no installer starts.
        BackendServer.removeFile("/apk/EatAndMeetMerchant.apk");
        installer();
        network(ConnectivityManager.TYPE_WIFI);
        home = AppRunner.home();
        tap(updateDialog().findViewById(R.id.btn_pos));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("下载失败", getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateCancelClosesTheAppAndSameVersionShowsNoDialog() throws Exception {
        BackendServer.setLatestVersion("2", "0");
        home = AppRunner.home();
        tap(updateDialog().findViewById(R.id.btn_neg));
        // With the second argument "0", cancel only closes the dialog and the home screen stays.
        assertFalse(home.isFinishing());
        BackendServer.setLatestVersion("2", "1");
        home = AppRunner.home();
        tap(updateDialog().findViewById(R.id.btn_neg));
        // With "1" the update is forced, so cancel finishes the home screen.
        assertTrue(home.isFinishing());

        BackendServer.setLatestVersion("1", "1");
        Dialog before = ShadowDialog.getLatestDialog();
        home = AppRunner.home();
        // Per the test name, version 1 matches the installed app: the latest dialog is still the
        // earlier one, so no update dialog appeared.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rowsAndMessageIconOpenTheirScreens() throws Exception {
        home = AppRunner.home();
        // Taps and expected screens pair up by index, and each started activity is consumed before
        // the next tap.
        View[] taps = {homeView(R.id.arl_markting), homeView(R.id.arl_histroy), topBar().getBtn_right_itv()};
        Class<?>[] screens = {MarketingDataActivity_.class, VerHistroyActivity_.class, MessageCenterActivity_.class};
        for (int i = 0; i < taps.length; i++) {
            tap(taps[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
