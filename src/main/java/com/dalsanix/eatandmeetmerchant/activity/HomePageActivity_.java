/*
 * Extends the home screen activity so that its tab views are found and wired once a layout is set,
 * and adds a builder for the intent that starts it. While the parent's onCreate runs, onCreate
 * swaps in this instance's own view-change notifier, registers itself on it, and then puts the
 * previous notifier back. It then sets the activity_homepage layout. Each setContentView overload
 * notifies that notifier, which calls onViewChanged. onViewChanged fills the tab icon and label
 * arrays, attaches one click listener per tab, adds the fragments and selects savedTab.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomePageActivity_
    extends HomePageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during the parent's onCreate join this activity's notifier, because
        // it is the current one until the old notifier is restored just after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate has run, so the onViewChanged this
        // triggers sees the state the parent prepared, including savedTab.
        setContentView(R.layout.activity_homepage);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the view is in place lets findViewById reach the new layout; calling any
        // setContentView again rebinds the tabs and adds the fragments again.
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

    /**
     * Used as HomePageActivity_.intent(context).start(), as the sign-in reply handler does.
     */
    public static HomePageActivity_.IntentBuilder_ intent(Context context) {
        return new HomePageActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Home, order, my is the index order shared by tabIcons, tabLabels and the tabs array
        // below, so index i names the same tab in all three.
        tabIcons = new ImageView[] {
            (ImageView) hasViews.findViewById(R.id.iv_tab_home),
            (ImageView) hasViews.findViewById(R.id.iv_tab_order),
            (ImageView) hasViews.findViewById(R.id.iv_tab_my)
        };
        tabLabels = new TextView[] {
            (TextView) hasViews.findViewById(R.id.tv_tab_home),
            (TextView) hasViews.findViewById(R.id.tv_tab_order),
            (TextView) hasViews.findViewById(R.id.tv_tab_my)
        };
        int[] tabs = {R.id.ll_tab_home, R.id.ll_tab_order, R.id.ll_tab_my};
        for (int i = 0; i < tabs.length; i++) {
            // Each listener keeps its index i (0 home, 1 order, 2 my) and passes it to selectTab
            // when clicked.
            hasViews.findViewById(tabs[i]).setOnClickListener(new HomeTabClickListener(this, i));
        }
        addFragments();
        selectTab(savedTab);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomePageActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, HomePageActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // An Activity context starts the screen for a result, with any options set on the
            // builder; any other context has no result to receive, so it starts the screen plainly
            // and drops requestCode.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
