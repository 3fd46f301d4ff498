// Stand-in for support-v4's ActivityCompat, replacing r7's on the classpath: r7's members plus the newer ones this app calls.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands on to the framework's Activity methods (the platform is always newer than the ones they came with).
 */
public class ActivityCompat {

    /**
     * Always true in this stub; support-v4 returns false below API 11.
     */
    public static boolean invalidateOptionsMenu(Activity activity) {
        activity.invalidateOptionsMenu();
        return true;
    }

    public static boolean startActivities(Activity activity, Intent[] intents) {
        activity.startActivities(intents);
        return true;
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
