/*
 * Subclass of MarketingDataActivity that sets activity_marketingdata after super.onCreate. When
 * content is set it binds the seven view fields and calls setupTopBar, which fires the first
 * trade-amount request. requestTradeAmount is overridden so the parent's request code runs inside
 * a BackgroundExecutor task instead of on the caller's thread. The task reaches the parent version
 * through a qualified super call. intent() returns a launch builder.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.view.NoScrollViewPager;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarketingDataActivity_
    extends MarketingDataActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed only while the listener registers and
        // super.onCreate runs; the previous one is restored before the layout is set.
        OnViewChangedNotifier _oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_oldNotifier);
        // Setting the layout sends the notification that binds the views and starts the first
        // request, so nothing is bound during super.onCreate.
        setContentView(R.layout.activity_marketingdata);
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call re-binds the views and calls setupTopBar again, which sends another request.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    // Runs the activity's own request on the calling thread (MarketingDataBackgroundTask's job).
    static void superRequestTradeAmount(MarketingDataActivity_ activity, String startTime, String endTime) {
        // Builds the same task the override queues, with empty id and tag and zero delay.
        activity.new MarketingDataBackgroundTask("", 0, "", startTime, endTime).execute();
    }

    public static MarketingDataActivity_.MarketingDataActivityBuilder intent(Context context) {
        return new MarketingDataActivity_.MarketingDataActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null; setupTopBar dereferences topBar,
        // so the layout must contain top_bar.
        topBar = ((TopBar) hasViews.findViewById(R.id.top_bar));
        viewPager = ((NoScrollViewPager) hasViews.findViewById(R.id.vp_pager));
        cursorImage = ((ImageView) hasViews.findViewById(R.id.cursor));
        businessLabel = ((TextView) hasViews.findViewById(R.id.tv_business_lable));
        salesLabel = ((TextView) hasViews.findViewById(R.id.tv_sales_lable));
        lastAmountText = ((TextView) hasViews.findViewById(R.id.tv_lastAmount));
        totalAmountText = ((TextView) hasViews.findViewById(R.id.tv_totalAmount));
        setupTopBar();
    }
    @Override
    void requestTradeAmount(String startTime, String endTime) {
        // Returns at once; the request is built and sent later on an executor thread with these
        // argument times, which need not equal the activity's fields.
        BackgroundExecutor.execute(new MarketingDataActivity_.MarketingDataBackgroundTask("", 0, "", startTime, endTime));
    }

    public static class MarketingDataActivityBuilder
        extends ActivityIntentBuilder<MarketingDataActivity_.MarketingDataActivityBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MarketingDataActivityBuilder(Context context) {
            super(context, MarketingDataActivity_.class);
        }

        /**
         * Same launcher order as the login builder: support fragment, framework fragment, Activity
         * context, then a plain Context with no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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

    // 在后台线程中执行父类的请求
    private class MarketingDataBackgroundTask
        extends BackgroundExecutor.Task
    {

        /**
         * Keeps its own references to the two times, so the request uses the values given when the
         * task was made.
         */
        public MarketingDataBackgroundTask(String id, long delay, String tag, final String startTime, final String endTime) {
            super(id, delay, tag);
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        public void execute() {
            // Calls MarketingDataActivity's version directly. Calling the overridden
            // requestTradeAmount here would queue another task instead of sending the request, and
            // would keep doing so.
            MarketingDataActivity_.super.requestTradeAmount(startTime, endTime);
        }

        private String startTime;
        private String endTime;

    }

}
