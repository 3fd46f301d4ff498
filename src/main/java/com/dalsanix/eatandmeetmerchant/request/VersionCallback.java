/*
 * Gets the version reply's raw text on success, or the call, exception and a tag on failure.
 */
package com.dalsanix.eatandmeetmerchant.request;

import okhttp3.Call;

/**
 * 文件：VersionCallback.java
 * 描述：版本更新请求类
 */
public interface VersionCallback {

    void onSuccess(String response);

    void onFailure(Call call, Exception e, final String TAG);

}
