package com.dalsanix.eatandmeetmerchant;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the app's launcher activity against the back-end stand-in,
 * follows every screen the app opens on its own, and saves a PNG of each under target/screens/.
 * It clicks nothing. With -Dsignedin=true the device has signed in before, so the boot screen's
 * token sign-in finds a live session.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        AppRunner.prepare();
        // Boolean.getBoolean reads a system property; if it is absent or not "true", the device is
        // treated as never signed in.
        if (Boolean.getBoolean("signedin")) {
            AppRunner.signInBefore();
        }
        Activity screen = AppRunner.launch(AppRunner.launcherClass());
        // Ends when follow returns null, meaning the last screen started no other activity.
        for (int i = 1; screen != null; i++) {
            // The index in the file name keeps a screen shown twice from overwriting its first
            // PNG.
            System.out.println("screen " + i + ": " + AppRunner.screenshot(screen, i + "-" + screen.getClass().getSimpleName()));
            screen = AppRunner.follow();
        }
    }
}
