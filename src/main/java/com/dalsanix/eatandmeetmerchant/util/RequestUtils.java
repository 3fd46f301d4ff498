package com.dalsanix.eatandmeetmerchant.util;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Request bodies for the back end and the report of a failed request.
 */
public class RequestUtils {

    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");
    /**
     * A second name for the same MediaType object.
     */
    public static final MediaType mediaType = MEDIA_TYPE;

    /**
     * {"method":method,"param":the object paramJson holds}.
     */
    public static String buildRequest(String method, String paramJson) {
        JsonObject request = new JsonObject();
        request.addProperty("method", method);
        // paramJson must be valid JSON, or Gson throws JsonSyntaxException. It is embedded as a
        // JSON value, not as a quoted string: "login" with {"a":1} gives
        // {"method":"login","param":{"a":1}}.
        request.add("param", JsonParser.parseString(paramJson));
        return request.toString();
    }

    public static String buildRequestBody(String method, String paramJson) {
        return buildRequest(method, paramJson);
    }

    public static String buildContent(String method, String paramJson) {
        return buildRequest(method, paramJson);
    }

    /**
     * Logs the failure under the tag and tells the user the request did not get through.
     */
    public static void handleRequestError(Context context, Call call, String tag, Exception e) {
        // Logger.t sets the tag for this one log call only.
        Logger.t(tag).e(e, "请求失败");
        // Every failure shows the same network message, whatever the exception is.
        ToastUtils.showToast(context, "网络连接失败，请检查您的网络");
    }

    public static void handleError(Context context, Call call, String tag, Exception e) {
        handleRequestError(context, call, tag, e);
    }
}
