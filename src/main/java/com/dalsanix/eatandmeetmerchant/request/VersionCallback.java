package com.dalsanix.eatandmeetmerchant.request;

import a.g;

/**
 * 文件：VersionCallback.java
 * 描述：版本更新请求类
 */
public interface VersionCallback {

    void onSuccess(String response);

    void onFailure(g call, Exception e, final String TAG);

}
