package com.dalsanix.eatandmeetmerchant.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalsanix.eatandmeetmerchant.push.PushConfig;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

/**
 * Device, network, format and session helpers shared by the screens.
 */
public class AppUtils {

    /**
     * Screen size in pixels.
     */
    public static class ScreenSize {
        public final int width;
        public final int height;

        ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Looks up this app's own package. The checked NameNotFoundException is rethrown unchecked, so
     * callers need no try block.
     */
    static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    /**
     * The manifest's meta-data "channel".
     */
    public static String getAppChannel(Context context) {
        return PushConfig.get(context, "channel");
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getDeviceId(Context context) {
        return AppInfo.getDeviceId(context);
    }

    public static String getUserId(Context context) {
        return AppInfo.getUserId(context);
    }

    public static String getSessionId(Context context) {
        return AppInfo.getSessionId(context);
    }

    public static String getTranCode(Context context) {
        return AppInfo.read(context, "tranCode");
    }

    public static String getUserToken(Context context) {
        return AppInfo.read(context, "userToken");
    }

    /**
     * -1 no connection, 1 wifi, 2 mobile network, 3 any other connection.
     */
    public static int getNetworkType(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, so it is checked
        // before getType is read.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            default:
                return 3;
        }
    }

    public static boolean isOnline(Context context) {
        // Any connected type (1, 2 or 3) counts as online; only -1 means offline.
        return getNetworkType(context) != -1;
    }

    /**
     * True when the camera can be opened (it is released again at once).
     */
    public static boolean isCameraEnabled() {
        Camera camera;
        try {
            // Camera.open throws a RuntimeException when the camera is busy or access is refused.
            // It returns null when the device has no back-facing camera.
            camera = Camera.open();
        } catch (RuntimeException e) {
            return false;
        }
        if (camera == null) {
            return false;
        }
        // Released at once so the check does not keep the camera from the screen that opens it
        // next.
        camera.release();
        return true;
    }

    /**
     * The download folder under the app's external files folder (files folder when there is no
     * external storage), created when missing.
     */
    public static String getDownloadDir(Context context) {
        // getExternalFilesDir returns null when shared storage is not available.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // mkdirs also returns false when the folder already exists, so its result is not read.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static ScreenSize getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
    }

    public static float sp2px(Context context, int sp) {
        // Left unrounded because Paint.setTextSize takes a float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating. At density
        // 1.5, 4dp is 6.0 and gives 6; 3dp is 4.5 and gives 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Password rule: 8 to 16 characters, letters and digits only, with both present. The callers
     * pass type 1 (password), the only rule there is.
     */
    public static boolean checkPassword(int type, String text) {
        // matches needs the whole text to fit. The lookaheads turn away all-digit and all-letter
        // texts. "abc12345" passes. "12345678", "abcdefgh" and the seven-character "abc1234" fail.
        return text.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$");
    }

    public static boolean checkInput(int type, String text) {
        return checkPassword(type, text);
    }

    public static boolean checkFormat(int type, String text) {
        return checkPassword(type, text);
    }

    /**
     * Money with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String formatMoney(double amount) {
        // Locale.US keeps the decimal mark a dot whatever the device language is.
        return String.format(Locale.US, "%.2f", amount);
    }

    public static String formatPrice(double amount) {
        return formatMoney(amount);
    }

    public static String formatAmount(double amount) {
        return formatMoney(amount);
    }

    /**
     * Compares two "yyyy-MM-dd" dates: 1 when the first is later, 0 when equal, -1 when earlier. An empty or
     * absent date (a range the server has not sent yet, shown as empty labels) bounds nothing: -1, as for
     * dates in order.
     */
    public static int compareDates(String first, String second) {
        if (first == null || first.isEmpty() || second == null || second.isEmpty()) {
            return -1;
        }
        // A new format on each call, since SimpleDateFormat instances must not be shared between
        // threads. It is lenient, so a day past the month's end rolls into the next month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date firstDate = format.parse(first);
            Date secondDate = format.parse(second);
            // signum narrows Date.compareTo to exactly -1, 0 or 1.
            return Integer.signum(firstDate.compareTo(secondDate));
        } catch (ParseException e) {
            // A non-empty text that does not fit the pattern is a caller error and throws
            // unchecked.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Sets the list's height to its rows' heights plus the dividers between them, so it shows
     * every row inside a scrolling parent.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) is UNSPECIFIED in both directions: each row is measured at its natural
            // size, with no width limit.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, three rows of 100px with 2px dividers give 300 + 2 * 2 = 304.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Both this and showError pass straight on to RequestUtils.handleRequestError.
     */
    public static void handleRequestError(Context context, Call call, String tag, Exception e) {
        RequestUtils.handleRequestError(context, call, tag, e);
    }

    public static void showError(Context context, Call call, String tag, Exception e) {
        RequestUtils.handleRequestError(context, call, tag, e);
    }
}
