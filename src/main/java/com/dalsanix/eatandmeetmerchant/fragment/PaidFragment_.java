/*
 * Subclass of PaidFragment that supplies its view, binds the list and handles item clicks. It
 * inflates fragment_paid when the base class returns no view. Once the view is created, it looks
 * up prl_paid, attaches the item click listener and calls setupViews. It clears the list field on
 * onDestroyView. The nested builder is how newInstance creates instances.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dalsanix.eatandmeetmerchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaidFragment_
    extends PaidFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in while init_ registers this fragment, then the
        // previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups return null when there is no root yet or after the view is destroyed.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_paid, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Set back to null with the view; onViewChanged binds it again when a new view is made.
        prl_paid = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the list and runs setupViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PaidFragment_.PaidFragmentBuilder_ builder() {
        return new PaidFragment_.PaidFragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        prl_paid = ((PullToRefreshListView) hasViews.findViewById(R.id.prl_paid));
        // The click listener is attached only when the layout has a prl_paid view.
        if (prl_paid!= null) {
            prl_paid.setOnItemClickListener(new PaidFragment_.InnerItemClickListener_());
        }
        setupViews();
    }

    public static class PaidFragmentBuilder_
        extends FragmentBuilder<PaidFragment_.PaidFragmentBuilder_, PaidFragment>
    {


        @Override
        public PaidFragment build() {
            PaidFragment_ fragment_ = new PaidFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    /**
     * 列表项点击打开订单详情
     */
    private class InnerItemClickListener_
        implements OnItemClickListener
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The raw list position is passed through, and openOrderDetail subtracts one from it.
            openOrderDetail(position);
        }

    }

}
