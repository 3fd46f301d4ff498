package com.dalsanix.eatandmeetmerchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import android.support.v4.app.Fragment;

import com.dalsanix.eatandmeetmerchant.activity.HomePageActivity;
import com.dalsanix.eatandmeetmerchant.activity.HomePageActivity_;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.request.RequestCall;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.BackendServer;

/**
 * Drives the app as its host would: starts the back-end stand-in, launches activities, runs the main
 * looper while requests are in flight, and follows the activities the app starts.
 */
public final class AppRunner {
    private AppRunner() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts (once) and resets the back-end stand-in, and grants every permission the manifest asks for. */
    public static void prepare() throws Exception {
        // Reset on every call so each test starts from the server's initial data.
        BackendServer.start();
        BackendServer.reset();
        PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS);
        // With everything granted the boot screen asks nothing; tests that want a prompt deny a
        // permission after this.
        shadowOf(app()).grantPermissions(info.requestedPermissions);
    }

    /** The merchant account of the stand-in's data file. */
    public static final String ACCOUNT = "13800138000";
    public static final String PASSWORD = "eam12345";

    /** Signs this device in at the stand-in, as an earlier run of the app would have, so a session is live. */
    public static void signInBefore() throws Exception {
        // The device id is the one the app reports, so the session is tied to this device.
        String param = new Gson().toJson(Map.of("01", ACCOUNT, "04", PASSWORD, "05", AppInfo.getDeviceId(app())));
        Request request = new Request.Builder().url("https://app.example:8855")
                .post(RequestBody.create(MediaType.get("text/plain"), RequestUtils.buildRequest("MerchantC/signIn", param)))
                .build();
        // Sent through the app's own OkHttp client; try-with-resources closes the response.
        try (Response response = client().newCall(request).execute()) {
            // Success is read from the reply text containing "status":0.
            if (!response.body().string().contains("\"status\":0")) {
                throw new AssertionError("sign-in at the stand-in failed");
            }
        }
    }

    /** The home screen of a device that signed in before, reached from the launcher. */
    public static HomePageActivity_ home() throws Exception {
        // The boot screen is left behind; the cast fails if the screen it started is not home.
        signInBefore();
        launch(launcherClass());
        return (HomePageActivity_) follow();
    }

    /** The home screen's tab fragments: HomeFragment, OrderFragment and MyFragment, in tab order. */
    public static Fragment[] tabs(HomePageActivity_ home) {
        try {
            // getDeclaredField only searches the class itself, so the field is read from
            // HomePageActivity, not the subclass it returns.
            Field field = HomePageActivity.class.getDeclaredField("fragments");
            field.setAccessible(true);
            return (Fragment[]) field.get(home);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher activity the manifest declares. */
    public static Class<? extends Activity> launcherClass() throws ClassNotFoundException {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Throws NullPointerException if the manifest declares no launcher activity.
        return Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs the activity up to resumed; settle then lets the requests it began finish
        // before the caller looks.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    /** Opens the activity that the app started last, or returns null when it started none. */
    public static Activity follow() {
        // getNextStartedActivity consumes the intent, so each started activity is followed once.
        Intent next = shadowOf(app()).getNextStartedActivity();
        // An intent without a component, such as the permission dialog's, counts as no screen.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            // The app's own intent is passed so its extras reach the activity.
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (with its clock) until no request or background task has been running for two seconds of its time. */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The cast assumes the executor is a ThreadPoolExecutor and fails otherwise.
        ThreadPoolExecutor background = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
        int quiet = 0;
        // At most 600 steps of 100 ms (60 s of looper time); 20 quiet steps in a row (2 s) end it,
        // and any busy step restarts the count.
        for (int i = 0; i < 600 && quiet < 20; i++) {
            // idleFor moves the looper clock, so delayed posts run too.
            looper.idleFor(Duration.ofMillis(100));
            // HTTP calls and background tasks run on real threads, so an idle looper alone does
            // not mean the work is done.
            if (client().dispatcher().runningCallsCount() == 0 && background.getActiveCount() == 0
                    && background.getQueue().isEmpty() && looper.isIdle()) {
                quiet++;
            } else {
                quiet = 0;
                // A short pause in real time lets those threads progress, since the looper clock
                // does not drive them.
                sleep(20);
            }
        }
    }

    /** Saves a PNG of the activity's window under target/screens. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out is captured at 480 x 800.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        // Measured and laid out at that size before drawing so a window still at 0 x 0 draws
        // something.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static OkHttpClient client() {
        try {
            // The library's static client, so settle counts the app's running calls and
            // signInBefore sends through it.
            Field field = RequestCall.class.getDeclaredField("CLIENT");
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
