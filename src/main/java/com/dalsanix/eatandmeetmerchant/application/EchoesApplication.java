/*
 * Sets up app-wide state when the process starts. It keeps itself as a static instance, turns
 * logger output off, registers a custom icon font with Iconify and logs the push api_key read from
 * PushConfig.
 */
package com.dalsanix.eatandmeetmerchant.application;

import android.app.Application;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.icon.EamIconFontDescriptor;
import com.dalsanix.eatandmeetmerchant.push.PushConfig;
import com.joanzapata.iconify.Iconify;

public class EchoesApplication extends Application {

    private static EchoesApplication instance;
    // 日志
    private static final String TAG = EchoesApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // LogLevel.NONE switches logger output off, so the debug line below prints nothing.
        Logger.init("EatAndMeetMerchant").logLevel(LogLevel.NONE);

        // 集成自定义图标字体库
        Iconify.with(new EamIconFontDescriptor());

        Logger.t(TAG).d("百度推送api_key--> " + PushConfig.get(getApplicationContext(), "api_key"));
    }

    /**
     * Returns null until onCreate has run.
     */
    public static EchoesApplication getInstance() {
        // 全局单例对象
        return instance;
    }

}
