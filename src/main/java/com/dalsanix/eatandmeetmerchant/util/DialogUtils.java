/*
 * Builds a ProgressDialog carrying the given message; the create methods return it unshown, and
 * showLoadingDialog shows it at once.
 */
package com.dalsanix.eatandmeetmerchant.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinning "please wait" dialog shown while a request runs.
 */
public class DialogUtils {

    public static Dialog createLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    public static Dialog createProgressDialog(Context context, String message) {
        return createLoadingDialog(context, message);
    }

    public static Dialog showLoadingDialog(Context context, String message) {
        // The caller keeps the returned dialog in order to dismiss it when the request ends.
        Dialog dialog = createLoadingDialog(context, message);
        dialog.show();
        return dialog;
    }
}
