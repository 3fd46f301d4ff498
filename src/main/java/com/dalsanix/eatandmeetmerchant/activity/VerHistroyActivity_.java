/*
 * Subclass of VerHistroyActivity that binds its views and list clicks through the
 * AndroidAnnotations view-notification API, and moves refresh onto the UI thread. onCreate makes
 * its own OnViewChangedNotifier current while it registers and while the base onCreate runs,
 * restores the previous notifier and then sets the layout. Setting the layout triggers
 * onViewChanged, which assigns the fields, wires row clicks to openOrderDetail and calls
 * setupViews. All of this happens inside onCreate, before onResume starts the first load.
 * IntentBuilder starts the screen from a plain context.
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
import android.widget.AdapterView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerHistroyActivity_ extends VerHistroyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the displaced notifier, which is put back once the base onCreate
        // has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout runs onViewChanged and therefore setupViews, so the dialog and views
        // exist before onResume calls loadRecords.
        setContentView(R.layout.activity_verification_history);
    }

    /**
     * Delegates unchanged; HasViews requires this method.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change runs the view binding and setupViews again.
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

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshListView = ((PullToRefreshListView) hasViews.findViewById(R.id.prl_histroy));
        topBar = (TopBar) hasViews.findViewById(R.id.top_bar);
        // Only the list gets a listener here; the top bar's listener is set in setupViews.
        if (refreshListView!= null) {
            refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The position is passed unchanged; the base class subtracts one before
                    // indexing records.
                    VerHistroyActivity_.this.openOrderDetail(position);
                }

            }
            );
        }
        setupViews();
    }

    // Runs the load on the UI thread
    @Override
    void refresh() {
        // Scheduled with an empty task id and a zero delay.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                try {
                    VerHistroyActivity_.super.refresh();
                } catch (Throwable e) {
                    // Any exception from the load goes to the default uncaught handler instead of
                    // back to whoever called refresh.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        , 0L);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Built from any context; both fragment fields stay null here.
         */
        public IntentBuilder(Context context) {
            super(context, VerHistroyActivity_.class);
        }

        /**
         * Chooses how to launch, in this order: support fragment, framework fragment, activity
         * context, then any other context. The last case uses startActivity and drops the request
         * code. Options are passed only on Jelly Bean and later.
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
            // The returned starter wraps the same context the intent was launched from.
            return new PostActivityStarter(context);
        }

    }

}
