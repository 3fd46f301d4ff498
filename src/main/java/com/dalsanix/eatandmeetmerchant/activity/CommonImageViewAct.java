/*
 * Full-screen image viewer. Once the subclass has found the pager view, setupViews reads the URL
 * list and start index from the launching intent and binds them through CommonImagePagerAdapter.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dalsanix.eatandmeetmerchant.view.photoViewPager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * 查看大图界面
 * 左右滑动查看show_img_urls中的图片，从第currentId张开始
 */
public class CommonImageViewAct extends Activity {

    public static final String TAG = CommonImageViewAct.class.getSimpleName();

    photoViewPager imagePager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Must run after imagePager is set; a missing currentId extra starts at the first image, index
     * 0.
     */
    void setupViews() {
        ArrayList<String> urls = getIntent().getStringArrayListExtra("show_img_urls");
        int currentId = getIntent().getIntExtra("currentId", 0);
        Logger.t(TAG).d("查看图片--> " + urls + " , " + currentId, new Object[0]);

        imagePager.setAdapter(new CommonImagePagerAdapter(this, urls));
        imagePager.setCurrentItem(currentId);
    }
}
