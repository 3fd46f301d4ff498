// Stand-in for okhttputils (com.zhy.http.okhttp), not served by Maven Central: only the members this app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. execute sends it on okhttp's worker threads: the callback parses the reply there,
 * and its result or error is delivered on the main looper.
 */
public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    // The app never tags a request with an id, so every request carries id 0.
    private static final int ID = 0;

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * A null callback is kept here and fails on the main looper, unlike okhttputils, which swaps
     * in a no-op default.
     */
    public <T> void execute(final Callback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(mainHandler, callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(mainHandler, callback, call, new IOException("HTTP status " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response);
                    mainHandler.post(() -> callback.onResponse(result, ID));
                } catch (Exception e) {
                    sendError(mainHandler, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(Handler mainHandler, Callback<?> callback, Call call, Exception e) {
        mainHandler.post(() -> callback.onError(call, e, ID));
    }
}
