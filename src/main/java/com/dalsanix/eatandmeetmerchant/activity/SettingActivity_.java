/*
 * Subclass of SettingActivity that binds the layout's views and clicks through the
 * AndroidAnnotations view-notification API. onCreate installs its own OnViewChangedNotifier,
 * registers itself with it, runs the base onCreate, restores the previous notifier and only then
 * sets the layout. Each setContentView variant calls notifyViewChanged, which leads to
 * onViewChanged. That method looks up the views, routes button and list clicks to the base class
 * handlers and ends with setupViews, so setup never runs before the fields are assigned.
 * IntentBuilder launches this screen from a support fragment.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.view.SwitchView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_ extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must happen while this instance's notifier is the installed one, so
        // replaceNotifier comes first and its return value is kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before the layout is set; setContentView notifies through the
        // onViewChangedNotifier_ field, not through whichever notifier is installed.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_setting);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change runs the binding again, including setupViews.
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

    public static IntentBuilder intentBuilder(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topBar = (TopBar) hasViews.findViewById(R.id.top_bar);
        listView = ((ListView) hasViews.findViewById(R.id.lv_setting));
        switchView = ((SwitchView) hasViews.findViewById(R.id.sv_btn));
        exitButton = ((Button) hasViews.findViewById(R.id.btn_exit));
        // A lookup returns null if the layout lacks that id. Listeners are attached only to views
        // that were found.
        if (exitButton!= null) {
            exitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }

            }
            );
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The raw list position is passed on; index 0 is the password entry.
                    SettingActivity_.this.onMenuItemSelected(position);
                }

            }
            );
        }
        // Runs last, after every view field has been assigned.
        setupViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment supportFragment;
        private android.app.Fragment appFragment;

        /**
         * The context comes from the fragment's host activity, so the fragment should be attached
         * when the builder is created.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            supportFragment = fragment;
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
                if (appFragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        appFragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        appFragment.startActivityForResult(intent, requestCode);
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

    /**
     * Delegates unchanged; HasViews requires this method.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
