/*
 * Keeps the signed-in session and a few device and app values in one private SharedPreferences
 * file. saveSession copies every field of a sign-in reply into that file as text, and the getters
 * read single keys back, so a getter only finds a value when the reply held a field of that exact
 * name. getDeviceId prefers the system ANDROID_ID and otherwise creates and stores one UUID, while
 * the channel and version come from the manifest and package info rather than from the file.
 */
package com.dalsanix.eatandmeetmerchant.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * The signed-in session and the device's own values, kept in SharedPreferences.
 */
public class AppInfo {

    /**
     * Every value lives in this one file; AppUtils also reads keys from it through read.
     */
    private static final String PREFS_NAME = "app_info";
    private static final String KEY_DEVICE_UUID = "deviceUuid";

    /**
     * Package-private so AppUtils can read keys for which this class has no getter, such as
     * tranCode and userToken.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value of the key, "" when nothing is stored.
     */
    static String read(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void write(Context context, String key, String value) {
        // apply writes to disk in the background, but later reads through SharedPreferences see
        // the new value at once.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Stores every field of a sign-in reply's body under its own key.
     */
    public static void saveSession(Context context, JSONObject body) {
        // One editor and a single apply, so all fields of the reply are written together.
        SharedPreferences.Editor editor = prefs(context).edit();
        Iterator<String> keys = body.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Each field is stored as its text form, so numbers and nested values come back as
            // strings; keys already stored but missing from this body keep their old values.
            editor.putString(key, body.optString(key));
        }
        editor.apply();
    }

    /**
     * Each getter reads the key that saveSession filled from the reply field of the same name.
     */
    public static String getUserId(Context context) {
        return read(context, "userId");
    }

    public static String getToken(Context context) {
        return read(context, "token");
    }

    public static String getMerchantId(Context context) {
        return read(context, "merchantId");
    }

    public static String getPositionId(Context context) {
        return read(context, "positionId");
    }

    public static String getRestaurantId(Context context) {
        return read(context, "restaurantId");
    }

    public static String getAccount(Context context) {
        return read(context, "account");
    }

    public static String getSessionId(Context context) {
        return read(context, "sessionId");
    }

    public static String getOperatorId(Context context) {
        return read(context, "operatorId");
    }

    public static String getMerchantNo(Context context) {
        return read(context, "merchantNo");
    }

    /**
     * ANDROID_ID, or when the device has none a UUID made once and kept.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            // The lookup uses a null default rather than read, so "nothing stored yet" can be told
            // apart from a stored value.
            id = prefs(context).getString(KEY_DEVICE_UUID, null);
            if (id == null) {
                // Made only on the first call that finds no stored UUID; every later call returns
                // the same stored value.
                id = UUID.randomUUID().toString();
                write(context, KEY_DEVICE_UUID, id);
            }
        }
        return id;
    }

    public static String getChannel(Context context) {
        return AppUtils.getAppChannel(context);
    }

    /**
     * The app's versionName.
     */
    public static String getAppVersion(Context context) {
        // packageInfo turns a missing package into an IllegalStateException instead of returning
        // null.
        return AppUtils.packageInfo(context).versionName;
    }

    public static void saveTrainNo(Context context, String trainNo) {
        // Stored apart from the session fields, so a later saveSession does not overwrite it
        // unless the reply also has a trainNo field.
        write(context, "trainNo", trainNo);
    }

    public static String getTrainNo(Context context) {
        return read(context, "trainNo");
    }

    public static void saveAgentName(Context context, String agentName) {
        write(context, "agentName", agentName);
    }

    /**
     * The agent name stored by saveAgentName.
     */
    public static String getAgentName(Context context) {
        return read(context, "agentName");
    }
}
