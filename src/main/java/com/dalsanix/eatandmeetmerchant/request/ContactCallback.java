package com.dalsanix.eatandmeetmerchant.request;

import a.g;

/**
 * 文件：ContactCallback.java
 * 描述：客服服务电话请求类
 */
public interface ContactCallback {

    void onSuccess(String response);

    void onFailure(g call, Exception e, final String TAG);

}
