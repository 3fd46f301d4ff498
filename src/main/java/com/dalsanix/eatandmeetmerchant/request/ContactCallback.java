/*
 * Gets the contact reply's raw text on success, or the call, exception and a tag on failure.
 */
package com.dalsanix.eatandmeetmerchant.request;

import okhttp3.Call;

/**
 * 文件：ContactCallback.java
 * 描述：客服服务电话请求类
 */
public interface ContactCallback {

    void onSuccess(String response);

    void onFailure(Call call, Exception e, final String TAG);

}
