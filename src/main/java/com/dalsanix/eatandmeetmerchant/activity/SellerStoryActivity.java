/*
 * Shows a merchant's brand story page in a BridgeWebView. setupViews runs once
 * SellerStoryActivity_ has bound the views; it sets up the top bar, creates a loading dialog the
 * user cannot cancel and calls loadStory, which loads the "storyUrl" extra that SellerInfoActivity
 * puts on the intent.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.util.DialogUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.orhanobut.logger.Logger;

/**
 * 商家品牌故事界面
 * 访问一个链接进行显示
 */
public class SellerStoryActivity extends Activity {
    public static final String TAG = SellerStoryActivity.class.getSimpleName();

    TopBar top_bar;

    //webView
    BridgeWebView webView;

    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    void setupViews(){
        top_bar.setTitle("品牌故事");
        top_bar.getRightButton().setVisibility(View.GONE);
        top_bar.getBtn_right_itv().setVisibility(View.GONE);
        top_bar.getLeftButton().setVisibility(View.VISIBLE);
        top_bar.setOnClickListener(new SellerStoryTopBarListener(this));

        loadingDialog = DialogUtils.createLoadingDialog(this, "正在加载...");
        loadingDialog.setCancelable(false);

        loadStory();
    }

    /**
     * 加载品牌故事
     */
    private void loadStory() {
        String url = getIntent().getStringExtra("storyUrl");
        Logger.t(TAG).d("商家信息传递过来的品牌故事链接--> " + url, new Object[0]);

        // The page is fitted to the screen width and is always fetched from the network, not from
        // the cache.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The dialog is shown only if it exists and is not already showing, so a second call does
        // not show it twice.
        if(loadingDialog!=null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
        webView.setWebChromeClient(new SellerStoryWebChromeClient(this));
        webView.loadUrl(url);
    }
}
