// Stand-in for okhttputils (com.zhy.http.okhttp), not served by Maven Central: only the members this app calls.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

/**
 * Entry point: starts a POST of a string body or a GET.
 */
public class OkHttpUtils {
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
