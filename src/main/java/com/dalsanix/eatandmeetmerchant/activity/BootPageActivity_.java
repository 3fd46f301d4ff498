/*
 * Subclass that puts an AndroidAnnotations view-change notifier around BootPageActivity. onCreate
 * installs its own notifier while the base onCreate runs, restores the previous one, and then sets
 * the activity_bootpage layout. Every setContentView overload tells the notifier after the base
 * sets the view.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalsanix.eatandmeetmerchant.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BootPageActivity_ extends BootPageActivity
		implements HasViews {

	private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the notifier it replaces, so it can be put back once the base
		// onCreate has finished.
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
		injectExtras(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
		// The layout is set only after the base onCreate, so the network and permission checks run
		// before any view exists.
		setContentView(R.layout.activity_bootpage);
	}

	private void injectExtras(Bundle savedInstanceState) {
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		annotationHelper.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		annotationHelper.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		annotationHelper.notifyViewChanged(this);
	}

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
