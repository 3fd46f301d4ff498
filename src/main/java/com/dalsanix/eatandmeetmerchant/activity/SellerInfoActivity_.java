/*
 * Binds SellerInfoActivity to its layout and provides a builder for intents that start it.
 * onCreate makes this activity's OnViewChangedNotifier current, registers the activity as its
 * listener, runs the parent onCreate, restores the earlier notifier and then sets
 * activity_sellerinfo. Each setContentView overload notifies the listener, so onViewChanged looks
 * up each view by id, attaches the story row click listener and calls setupViews, which starts the
 * seller info request. IntentBuilder_ builds intents for SellerInfoActivity_ and starts it for a
 * result from a fragment, an activity or a plain context.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.zhy.autolayout.AutoRelativeLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellerInfoActivity_ extends SellerInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; setContentView calls reach onViewChanged only through it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier current so the static registration in init_ adds
        // this activity to it; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; this call runs onViewChanged and so setupViews,
        // which means the views are bound before the network request is made.
        setContentView(R.layout.activity_sellerinfo);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, because onViewChanged needs the new
        // views to exist for findViewById.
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

    public static SellerInfoActivity_ .IntentBuilder_ intentBuilder(Context context) {
        return new SellerInfoActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound by id from the current layout; an id missing from the layout leaves its
        // field null.
        top_bar = ((com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar) hasViews.findViewById(R.id.top_bar));
        hlv_imgs = ((com.dalsanix.eatandmeetmerchant.view.HorizontalListView) hasViews.findViewById(R.id.hlv_imgs));
        tv_shop_name = ((TextView) hasViews.findViewById(R.id.tv_shop_name));
        tv_tv_shop_address = ((TextView) hasViews.findViewById(R.id.tv_tv_shop_address));
        tv_tv_shop_location = ((TextView) hasViews.findViewById(R.id.tv_tv_shop_location));
        tv_tv_shop_area = ((TextView) hasViews.findViewById(R.id.tv_tv_shop_area));
        tv_tv_shop_category = ((TextView) hasViews.findViewById(R.id.tv_tv_shop_category));
        tv_tv_shop_pricing = ((TextView) hasViews.findViewById(R.id.tv_tv_shop_pricing));
        tv_tv_shop_time = ((TextView) hasViews.findViewById(R.id.tv_tv_shop_time));
        tv_tv_shop_reservetime = ((TextView) hasViews.findViewById(R.id.tv_tv_shop_reservetime));
        tv_tv_shop_longtime = ((TextView) hasViews.findViewById(R.id.tv_tv_shop_longtime));
        tv_tv_shop_advancetime = ((TextView) hasViews.findViewById(R.id.tv_tv_shop_advancetime));
        tv_tv_shop_tel = ((TextView) hasViews.findViewById(R.id.tv_tv_shop_tel));
        tv_tv_shop_map = ((ImageView) hasViews.findViewById(R.id.tv_tv_shop_map));
        tv_rest_time = ((TextView) hasViews.findViewById(R.id.tv_rest_time));
        tv_tv_week_reserve = ((TextView) hasViews.findViewById(R.id.tv_tv_week_reserve));
        tv_sameday_reserve = ((TextView) hasViews.findViewById(R.id.tv_sameday_reserve));
        tv_balance_account = ((TextView) hasViews.findViewById(R.id.tv_balance_account));
        tv_bank_account = ((TextView) hasViews.findViewById(R.id.tv_bank_account));
        arl_story = ((AutoRelativeLayout) hasViews.findViewById(R.id.arl_story));
        view_line = ((View) hasViews.findViewById(R.id.view_line));
        {
            // The click listener is attached only if the story row exists in the layout.
            View view = hasViews.findViewById(R.id.arl_story);
            if (view != null) {
                view.setOnClickListener(new SellerInfoClickListener(this));
            }
        }
        // Called last so that setupViews sees every field assigned.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SellerInfoActivity_ .IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SellerInfoActivity_.class);
        }

        /**
         * Starts the intent from the most specific caller: a support fragment, then a framework
         * fragment (with options on API 16 and later), then an Activity context through
         * ActivityCompat so the result returns to it; any other context can only start it without
         * a result.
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

    /**
     * Plain delegation that satisfies HasViews, whose findViewById onViewChanged uses.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
