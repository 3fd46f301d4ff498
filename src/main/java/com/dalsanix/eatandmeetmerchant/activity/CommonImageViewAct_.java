/*
 * Concrete image-viewer activity that binds views through the androidannotations view notifier.
 * onCreate installs its own OnViewChangedNotifier, registers itself, runs the parent onCreate,
 * restores the previous notifier, and then sets the layout. Each setContentView overload notifies
 * listeners. That makes onViewChanged look up the pager and call setupViews, so views are bound
 * only after a layout is set. The static intent builder starts this activity from any Context.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.view.photoViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonImageViewAct_ extends CommonImageViewAct
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this activity's notifier rather than on
        // whichever one was current; the old one is put back after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored fires onViewChanged, which fills
        // imagePager and calls setupViews.
        setContentView(R.layout.activity_common_image_view);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the layout is in place, so view lookups in onViewChanged
        // find the new views.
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

    public static CommonImageViewAct_.IntentBuilder_ intent(Context context) {
        return new CommonImageViewAct_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must contain a photoViewPager with id vp_images, or the cast or setupViews
        // will fail.
        imagePager = ((photoViewPager) hasViews.findViewById(R.id.vp_images));
        setupViews();
    }

    @Override
    public View findViewById(int id) {
        // Satisfies HasViews by delegating to the activity's own lookup.
        return super.findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CommonImageViewAct_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, CommonImageViewAct_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // An Activity context can start for a result; any other context only starts the
            // activity, and the request code is then unused.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // Start options are passed only from Jelly Bean on, where startActivity accepts an
                // options Bundle.
                if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
