// Stand-in for okhttputils (com.zhy.http.okhttp), not served by Maven Central: only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives one request's outcome. parseNetworkResponse runs on okhttp's worker thread; onError and onResponse run
 * on the main looper. The forms with an id are the ones called; by default they hand on to the forms without it,
 * so a subclass may override either shape.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public void onError(Call call, Exception e, int id) {
        onError(call, e);
    }

    public void onError(Call call, Exception e) {
    }

    public void onResponse(T response, int id) {
        onResponse(response);
    }

    public void onResponse(T response) {
    }
}
