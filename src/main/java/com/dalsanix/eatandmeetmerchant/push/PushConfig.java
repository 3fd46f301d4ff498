package com.dalsanix.eatandmeetmerchant.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Settings kept as meta-data of the manifest's application element.
 */
public class PushConfig {

    /**
     * The meta-data value named key, null when the manifest has none.
     */
    public static String get(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A meta-data value may be a number or boolean, not only text, and toString turns any
            // of them into a string.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives null, just as a missing key does.
            return null;
        }
    }
}
