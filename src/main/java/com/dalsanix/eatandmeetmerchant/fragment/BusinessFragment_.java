/*
 * A BusinessFragment subclass that uses AndroidAnnotations' view-change interfaces to bind views
 * and click listeners. onCreate registers the fragment with its own notifier. onCreateView
 * inflates the layout, and onViewCreated fires the notifier, which calls onViewChanged to look up
 * each view by id, attach the two layout click listeners and run init. onDestroyView clears the
 * content view and every bound field, and findViewById returns null whenever no content view
 * exists.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.zhy.autolayout.AutoRelativeLayout;

import lecho.lib.hellocharts.view.LineChartView;

public final class BusinessFragment_ extends BusinessFragment implements org.androidannotations.api.view.HasViews,
        org.androidannotations.api.view.OnViewChangedListener {

    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Puts this fragment's notifier in place so that the registration reaches it, then
        // restores the previous notifier so other fragments being created keep their own.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no content view, so lookups return
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The inherited onCreateView creates no view, so the layout is inflated here with
        // attachToRoot false and the fragment manager does the attaching.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_marketing_price, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        startWeekView = null;
        endWeekView = null;
        startLayout = null;
        endLayout = null;
        chartView = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BusinessFragment_.Builder builder() {
        return new BusinessFragment_.Builder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        startWeekView = (TextView) hasViews.findViewById(R.id.tv_start_week);
        endWeekView = (TextView) hasViews.findViewById(R.id.tv_end_week);
        startLayout = (AutoRelativeLayout) hasViews.findViewById(R.id.arl_start);
        endLayout = (AutoRelativeLayout) hasViews.findViewById(R.id.arl_end);
        chartView = (LineChartView) hasViews.findViewById(R.id.chart);
        // A view missing from the layout stays null and gets no listener, but init still runs.
        if (startLayout != null) {
            startLayout.setOnClickListener(new BusinessFragmentFirstClickListener(this));
        }
        if (endLayout != null) {
            endLayout.setOnClickListener(new BusinessFragmentSecondClickListener(this));
        }
        // init runs last, after every field is bound, because it writes to the text views and the
        // chart.
        init();
    }

    public static class Builder
        extends org.androidannotations.api.builder.FragmentBuilder<BusinessFragment_.Builder, BusinessFragment>
    {


        /**
         * Puts the builder's args bundle on the new fragment. newInstance then replaces those
         * arguments with its own bundle.
         */
        public BusinessFragment build() {
            BusinessFragment_ fragment_ = new BusinessFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
