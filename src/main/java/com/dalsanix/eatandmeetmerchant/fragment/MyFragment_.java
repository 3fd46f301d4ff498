/*
 * Subclass that gives MyFragment its fragment_my layout and binds its views, with the same
 * lifecycle as HomeFragment_. It uses its own notifier during onCreate and inflates the layout
 * when the parent returns no view. Binding happens in onViewChanged once onViewCreated fires, and
 * the references are cleared in onDestroyView.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFragment_ extends MyFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to the current notifier, so this instance's notifier is swapped in
        // only for that call and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int i) {
        // Null outside the view lifetime, so lookups made then return null.
        if (rootView == null) {
            return null;
        } else {
            return rootView.findViewById(i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so no reference outlives the destroyed view; onViewChanged sets them again for a
        // new view.
        rootView = null;
        topBar = null;
        gridView = null;
        shopNameView = null;
        shopUserView = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyFragment_.MyFragmentBuilder builder() {
        return new MyFragment_.MyFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topBar = ((TopBar) hasViews.findViewById(R.id.top_bar));
        gridView = ((GridView) hasViews.findViewById(R.id.gridview));
        shopNameView = ((TextView) hasViews.findViewById(R.id.tv_shop_name));
        shopUserView = ((TextView) hasViews.findViewById(R.id.tv_shop_user));
        // The grid gets its item listener only if it was found. initView comes last because it
        // uses topBar and gridView.
        if (gridView != null) {
            gridView.setOnItemClickListener(new MyItemClickListener(this));
        }
        initView();
    }

    public static class MyFragmentBuilder
        extends FragmentBuilder<MyFragmentBuilder, MyFragment>
    {


        @Override
        public MyFragment build() {
            // Always builds the subclass with the given arguments, so view binding applies to
            // every instance.
            MyFragment_ fragment_ = new MyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
