/*
 * Binds DishSaleFragment's date rows and chart to its layout through AndroidAnnotations
 * view-change notifications. While onCreate runs, the fragment registers itself with its own
 * notifier. onViewCreated then fires that notifier, and onViewChanged looks up the two date texts,
 * the two clickable rows and the chart, attaches click listeners and calls setupData. findViewById
 * answers from the kept content view, and onDestroyView clears that view along with every bound
 * field.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import com.dalsanix.eatandmeetmerchant.R;
import com.zhy.autolayout.AutoRelativeLayout;

import lecho.lib.hellocharts.view.ColumnChartView;

public final class DishSaleFragment_ extends com.dalsanix.eatandmeetmerchant.fragment.DishSaleFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier viewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    private android.view.View contentView_;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The fragment's own notifier is made current only while onCreate runs, so
        // registerListener attaches to it; the old notifier is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View findViewById(int id) {
        // Returns null before the view is created and after it is destroyed.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // fragment_marketing_sales is inflated only when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.fragment_marketing_sales, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this point, setupData and showDatePicker would see null views until onViewChanged
        // runs again.
        contentView_ = null;
        startWeekText = null;
        endWeekText = null;
        startLayout = null;
        endLayout = null;
        chartView = null;
    }

    private void registerListener(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and setupData run here, so the sales request is sent again every time the view
        // is recreated.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static DishSaleFragmentBuilder newBuilder() {
        return new DishSaleFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        startWeekText = ((android.widget.TextView) hasViews.findViewById(R.id.tv_start_week));
        endWeekText = ((android.widget.TextView) hasViews.findViewById(R.id.tv_end_week));
        startLayout = ((AutoRelativeLayout) hasViews.findViewById(R.id.arl_start));
        endLayout = ((AutoRelativeLayout) hasViews.findViewById(R.id.arl_end));
        chartView = ((ColumnChartView) hasViews.findViewById(R.id.chart));
        // The null checks let a layout without these rows still bind, but setupData always uses
        // chartView, so the chart view has to be present.
        if (startLayout != null) {
            startLayout.setOnClickListener(new DishSaleFragmentFirstClickListener(this));
        }
        if (endLayout != null) {
            endLayout.setOnClickListener(new DishSaleFragmentSecondClickListener(this));
        }
        setupData();
    }

    public static class DishSaleFragmentBuilder
            extends org.androidannotations.api.builder.FragmentBuilder<DishSaleFragmentBuilder, DishSaleFragment> {


        public DishSaleFragment build() {
            // Returns the subclass so the view binding takes effect, carrying the builder's
            // arguments; newInstance then replaces them.
            DishSaleFragment_ fragment_ = new DishSaleFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }

}
