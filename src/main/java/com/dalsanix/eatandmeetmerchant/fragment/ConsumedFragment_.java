/*
 * Binds ConsumedFragment's list view to its layout through AndroidAnnotations view-change
 * notifications. While onCreate runs, the fragment registers itself with its own notifier. Once
 * the view exists, onViewCreated fires that notifier, and onViewChanged looks up the
 * pull-to-refresh list, attaches the item click listener and calls initList. The content view is
 * kept so findViewById can answer lookups, and both it and listView are cleared when the view is
 * destroyed.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsanix.eatandmeetmerchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class ConsumedFragment_ extends com.dalsanix.eatandmeetmerchant.fragment.ConsumedFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * This fragment owns the notifier, and it reaches only listeners registered while it was
     * installed as the current notifier during onCreate.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier current and returns the old one, so
        // registerListener attaches to the right notifier and the old one can be restored
        // afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups made then
        // return null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; the layout is inflated only when it returns
        // null, with attachToRoot false because the fragment manager adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_consumed, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these drops references to the destroyed hierarchy; onViewChanged assigns them
        // again the next time the view is created.
        contentView_ = null;
        listView = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, so view binding and initList run only after the view
        // hierarchy exists.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static ConsumedFragment_.ConsumedFragmentBuilder newBuilder() {
        return new ConsumedFragment_.ConsumedFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.prl_paid));
        // If the layout has no prl_paid view, listView stays null and gets no click listener, but
        // initList still runs.
        if (listView != null) {
            listView.setOnItemClickListener(new ConsumedFragmentItemClickListener(this));
        }
        initList();
    }

    public static class ConsumedFragmentBuilder
            extends org.androidannotations.api.builder.FragmentBuilder<ConsumedFragment_.ConsumedFragmentBuilder,
            com.dalsanix.eatandmeetmerchant.fragment.ConsumedFragment> {


        public com.dalsanix.eatandmeetmerchant.fragment.ConsumedFragment build() {
            // Returns the subclass, not the plain ConsumedFragment, so the view binding above
            // takes effect, and it carries the arguments gathered by the builder.
            com.dalsanix.eatandmeetmerchant.fragment.ConsumedFragment_ fragment_ = new com.dalsanix.eatandmeetmerchant.fragment.ConsumedFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }

}
