package com.dalsanix.eatandmeetmerchant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.zhy.autolayout.AutoRelativeLayout;

import lecho.lib.hellocharts.view.LineChartView;

public final class BusinessFragment_ extends BusinessFragment implements org.androidannotations.api.b.a_2,
        org.androidannotations.api.b.b {

    private View contentView_;

    private final org.androidannotations.api.b.c onViewChangedNotifier_ = new org.androidannotations.api.b.c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.b.c previousNotifier = org.androidannotations.api.b.c.a(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.b.c.a(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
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
        org.androidannotations.api.b.c.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.a(this);
    }

    public static BusinessFragment_.Builder builder() {
        return new BusinessFragment_.Builder();
    }

    @Override
    public void a(org.androidannotations.api.b.a_2 hasViews) {
        startWeekView = (TextView) hasViews.findViewById(R.id.tv_start_week);
        endWeekView = (TextView) hasViews.findViewById(R.id.tv_end_week);
        startLayout = (AutoRelativeLayout) hasViews.findViewById(R.id.arl_start);
        endLayout = (AutoRelativeLayout) hasViews.findViewById(R.id.arl_end);
        chartView = (LineChartView) hasViews.findViewById(R.id.chart);
        if (startLayout != null) {
            startLayout.setOnClickListener(new BusinessFragmentFirstClickListener(this));
        }
        if (endLayout != null) {
            endLayout.setOnClickListener(new BusinessFragmentSecondClickListener(this));
        }
        init();
    }

    public static class Builder
        extends org.androidannotations.api.a.c<BusinessFragment_.Builder, BusinessFragment>
    {


        public BusinessFragment a() {
            BusinessFragment_ fragment_ = new BusinessFragment_();
            fragment_.setArguments(a);
            return fragment_;
        }

    }

}
