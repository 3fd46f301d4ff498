/*
 * Subclass that supplies HomeFragment's view and binds its fields. onCreate registers this
 * instance on its own OnViewChangedNotifier. onCreateView inflates fragment_homepage when the
 * parent returns no view. onViewCreated fires the notifier, which calls onViewChanged to find the
 * views, attach click listeners and finally run initView. onDestroyView clears the view
 * references, and the nested builder creates instances carrying the given arguments.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.zhy.autolayout.AutoRelativeLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_ extends HomeFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so viewChangedNotifier_ is swapped
        // in around it and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int i) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside the view
        // lifetime yield null.
        if (rootView == null) {
            return null;
        } else {
            return rootView.findViewById(i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the parent returns null, as Fragment's default onCreateView does, the layout is
        // inflated here without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_homepage, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references keeps the destroyed hierarchy from being held; onViewChanged
        // assigns them again for the next view.
        rootView = null;
        scanImage = null;
        codeImage = null;
        topBar = null;
        historyLayout = null;
        marketingLayout = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeFragment_.HomeFragmentBuilder builder() {
        return new HomeFragment_.HomeFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        scanImage = ((ImageView) hasViews.findViewById(R.id.iv_scan));
        codeImage = ((ImageView) hasViews.findViewById(R.id.iv_code));
        topBar = ((TopBar) hasViews.findViewById(R.id.top_bar));
        historyLayout = ((AutoRelativeLayout) hasViews.findViewById(R.id.arl_histroy));
        marketingLayout = ((AutoRelativeLayout) hasViews.findViewById(R.id.arl_markting));
        // A view missing from the layout stays null and gets no listener. initView runs last so
        // that it sees the bound fields.
        if (codeImage != null) {
            codeImage.setOnClickListener(new HomeFragmentClickListener(this));
        }
        if (scanImage != null) {
            scanImage.setOnClickListener(new HomeFragmentClickListener2(this));
        }
        if (historyLayout != null) {
            historyLayout.setOnClickListener(new HomeFragmentClickListener3(this));
        }
        if (marketingLayout != null) {
            marketingLayout.setOnClickListener(new HomeFragmentClickListener4(this));
        }
        initView();
    }

    public static class HomeFragmentBuilder
        extends FragmentBuilder<HomeFragmentBuilder, HomeFragment>
    {


        @Override
        public HomeFragment build() {
            // Always creates the subclass, so every instance from the builder goes through the
            // view binding above.
            HomeFragment_ fragment_ = new HomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
