/*
 * Subclass of OrderFragment that supplies its view and binds its fields. It inflates
 * fragment_orderlist when the base class returns no view. Once the view is created, it looks up
 * the top bar, pager, cursor and the two labels by id, then calls setupViews. On onDestroyView it
 * clears those fields. The nested builder is how newInstance creates instances.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderFragment_
    extends OrderFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in while init_ runs, so the registration there goes
        // to it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup returns
        // null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated with attachToRoot false; the FragmentManager adds the returned view to the
            // container.
            rootView = inflater.inflate(R.layout.fragment_orderlist, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Clearing topBar makes the null check in setUserVisibleHint skip setupViews until a new
        // view is bound.
        topBar = null;
        viewPager = null;
        cursorView = null;
        paidLabel = null;
        consumeLabel = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so the fields are bound only after the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrderFragment_.OrderFragmentBuilder_ builder() {
        return new OrderFragment_.OrderFragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topBar = ((TopBar) hasViews.findViewById(R.id.top_bar));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.vp_pager));
        cursorView = ((ImageView) hasViews.findViewById(R.id.cursor));
        paidLabel = ((TextView) hasViews.findViewById(R.id.tv_paid_lable));
        consumeLabel = ((TextView) hasViews.findViewById(R.id.tv_consume_lable));
        // Called after all five fields are set, because setupViews uses every one of them.
        setupViews();
    }

    public static class OrderFragmentBuilder_
        extends FragmentBuilder<OrderFragment_.OrderFragmentBuilder_, OrderFragment>
    {


        @Override
        public OrderFragment build() {
            OrderFragment_ fragment_ = new OrderFragment_();
            // Hands the builder's argument bundle to the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
