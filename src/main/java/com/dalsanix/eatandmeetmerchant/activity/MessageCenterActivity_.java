/*
 * Binds the message center screen. onCreate installs a private view-changed notifier, registers
 * this activity with it and then sets the layout; each setContentView override fires the notifier,
 * which calls onViewChanged. That method looks up the top bar and list, sends list row taps to
 * startDetail and then calls init. A nested intent builder launches the screen from an activity, a
 * plain context or either kind of fragment.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageCenterActivity_
        extends MessageCenterActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers makes the registration in init_ attach to this activity's notifier;
        // the earlier one is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Firing happens inside this call, so the fields are bound and init has run before
        // onResume triggers the first statistics request.
        setContentView(R.layout.activity_message_center);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after the base call so that the lookups in onViewChanged see the new layout.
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
     * Static entry point that returns a builder for launching this screen.
     */
    public static MessageCenterActivity_.MessageCenterIntentBuilder_ intentBuilder(Context context) {
        return new MessageCenterActivity_.MessageCenterIntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topBar = ((TopBar) hasViews.findViewById(R.id.top_bar));
        lv_msg_center = ((ListView) hasViews.findViewById(R.id.lv_msg_center));
        // If the layout has no list with this id, row taps are simply not wired.
        if (lv_msg_center != null) {
            lv_msg_center.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The position is passed through exactly as the ListView reports it.
                    MessageCenterActivity_.this.startDetail(position);
                }

            }
            );
        }
        // init comes after the lookups because it uses topBar right away.
        init();
    }

    public static class MessageCenterIntentBuilder_
            extends ActivityIntentBuilder<MessageCenterActivity_.MessageCenterIntentBuilder_>
    {

        /**
         * When set, launches go through the fragment so that it receives the result.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public MessageCenterIntentBuilder_(Context context) {
            super(context, MessageCenterActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checked in order: support fragment, then platform fragment, then the context.
            // Overloads that take an options Bundle need API 16, so older devices drop
            // lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Only an Activity can receive a result; other contexts start the screen
                    // without one.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
