/*
 * Shows a short toast from any thread.
 */
package com.dalsanix.eatandmeetmerchant.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts; a call from another thread is handed to the main looper.
 */
public class ToastUtils {

    public static void showToast(final Context context, final String message) {
        // On the main thread the toast is shown at once; Toast needs a looper thread, so calls
        // from other threads are posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            // The posted toast appears only after the main thread finishes its current work.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }
}
