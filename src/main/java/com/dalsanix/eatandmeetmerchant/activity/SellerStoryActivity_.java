/*
 * Binds SellerStoryActivity to the activity_story layout and provides the intent builder that
 * SellerInfoActivity uses to open it. onCreate makes this activity's OnViewChangedNotifier
 * current, registers the activity as its listener, runs the parent onCreate and restores the
 * earlier notifier before it sets the layout. Setting the layout through any setContentView
 * overload fires onViewChanged, which binds the top bar and the web view by id and then calls
 * setupViews, so the story page starts loading as soon as the layout is in place.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.dalsanix.eatandmeetmerchant.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellerStoryActivity_ extends SellerStoryActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ must happen while this notifier is current, so that the listener
        // lands on this instance and not on the notifier that was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last; with the listener already registered, this call triggers
        // onViewChanged.
        setContentView(R.layout.activity_story);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SellerStoryActivity_ .IntentBuilder_ intentBuilder(Context context) {
        return new SellerStoryActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        top_bar = ((com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar) hasViews.findViewById(R.id.top_bar));
        // setupViews must run after this assignment, because loadStory configures and loads
        // webView.
        webView = ((BridgeWebView) hasViews.findViewById(R.id.webView_story));
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SellerStoryActivity_ .IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SellerStoryActivity_.class);
        }

        /**
         * Same caller order as in SellerInfoActivity_: support fragment, framework fragment,
         * Activity, then plain context, from which no result can come back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode, lastOptions);
                    } else {
                        if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
