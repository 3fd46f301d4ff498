/*
 * Concrete feedback activity that binds views through the androidannotations notifier. onCreate
 * registers this activity on its own notifier around the parent onCreate, then sets the layout,
 * and every setContentView overload fires onViewChanged. That callback looks up the top bar, text
 * field and submit button, routes button clicks to FeedBackActivity.onClick and only then calls
 * setupViews. The static builder starts the screen from a support Fragment.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_ extends FeedBackActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while this activity's notifier is installed, so the registration lands on it.
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged only after the parent's onCreate has run.
        setContentView(R.layout.activity_feedback);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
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

    public static IntentBuilder intent(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topBar = (TopBar) hasViews.findViewById(R.id.top_bar);
        feedbackEdit = ((EditText) hasViews.findViewById(R.id.et_feedback));
        submitButton = ((Button) hasViews.findViewById(R.id.btn_submit));
        // A layout without btn_submit leaves submit clicks unwired, but setupViews still runs.
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FeedBackActivity_.this.onClick(view);
                }

            }
            );
        }
        // setupViews comes after the lookups because it uses topBar.
        setupViews();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment supportFragment;

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), FeedBackActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment sends the result to that fragment's onActivityResult;
            // start options are not passed here.
            supportFragment.startActivityForResult(intent, requestCode);
            return new PostActivityStarter(context);
        }

    }

}
