/*
 * Binds the transaction detail screen. It sets the layout, looks up each view field declared in
 * MarketingTransDetailActivity, routes clicks on the two date rows and the query button into that
 * class's onClick, and only then calls init. The hook is a view-changed notifier: onCreate
 * installs a private one and registers this activity with it, and every setContentView override
 * fires it, which lands in onViewChanged. A nested intent builder launches the screen from an
 * activity, a plain context or either kind of fragment.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoRelativeLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarketingTransDetailActivity_
        extends MarketingTransDetailActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: init_ registers this activity with it, and every setContentView
     * override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in so that registerOnViewChangedListener in init_
        // attaches to it; the previous notifier is put back right after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier. By the time this returns, the view fields are
        // bound and init has run, including the first transaction request.
        setContentView(R.layout.activity_marketing_transaction_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after the base call, so lookups in onViewChanged already find views in the
        // new layout.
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

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static MarketingTransDetailActivity_.MarketingTransDetailIntentBuilder_ intentBuilder(android.content.Context context) {
        return new MarketingTransDetailActivity_.MarketingTransDetailIntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is found by id in the current layout and is null if the layout has no view
        // with that id.
        topBar = ((TopBar) hasViews.findViewById(R.id.top_bar));
        ptv_detail = ((PullToRefreshListView) hasViews.findViewById(R.id.ptv_detail));
        arl_start = ((AutoRelativeLayout) hasViews.findViewById(R.id.arl_start));
        arl_end = ((AutoRelativeLayout) hasViews.findViewById(R.id.arl_end));
        tv_start_week = ((TextView) hasViews.findViewById(R.id.tv_start_week));
        tv_end_week = ((TextView) hasViews.findViewById(R.id.tv_end_week));
        btn_query = ((Button) hasViews.findViewById(R.id.btn_query));
        {
            View view = hasViews.findViewById(R.id.arl_start);
            // Without this check a layout lacking the row would crash here; instead the click is
            // simply not wired.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MarketingTransDetailActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.arl_end);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MarketingTransDetailActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_query);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MarketingTransDetailActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // init runs last because it uses topBar, ptv_detail and the two date text views right
        // away.
        init();
    }

    public static class MarketingTransDetailIntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<MarketingTransDetailActivity_.MarketingTransDetailIntentBuilder_>
    {

        /**
         * When set, startForResult launches through the fragment so that the result is delivered
         * to it.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public MarketingTransDetailIntentBuilder_(android.content.Context context) {
            super(context, MarketingTransDetailActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Checked in order: support fragment, then platform fragment, then the context.
            // Overloads that take an options Bundle arrived in API 16, so older devices drop
            // lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so
                        // requestCode is ignored and the screen is started normally.
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returned so the caller can keep chaining calls after the launch.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
