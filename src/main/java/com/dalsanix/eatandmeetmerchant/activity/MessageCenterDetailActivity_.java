/*
 * Wires up the message-centre detail screen with AndroidAnnotations. onCreate makes this
 * instance's OnViewChangedNotifier current, registers the activity on it, runs the parent
 * onCreate, restores the previous notifier and then sets the layout. Each setContentView variant
 * notifies that notifier, which calls onViewChanged to bind the top bar and pull-to-refresh list,
 * attach the item click listener and run init(). The nested builder makes intents for this
 * activity and starts it from a support fragment, a platform fragment, an activity or a plain
 * context.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageCenterDetailActivity_
    extends MessageCenterDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so that the registration lands on this
        // instance's notifier and not on another screen's. The previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last because views exist only after inflation. The overridden
        // setContentView triggers onViewChanged, so topBar and ptv_detail stay null until this
        // line has run.
        setContentView(R.layout.activity_message_center_detail);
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

    public static MessageCenterDetailActivity_.IntentBuilder_ intent(Context context) {
        return new MessageCenterDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topBar = ((TopBar) hasViews.findViewById(R.id.top_bar));
        ptv_detail = ((PullToRefreshListView) hasViews.findViewById(R.id.lv_msg_center_detail));
        // findViewById returns null when the layout lacks this id. In that case the click listener
        // is skipped, but init() still runs.
        if (ptv_detail!= null) {
            ptv_detail.setOnItemClickListener(new MessageCenterDetailItemClickListener(this));
        }
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MessageCenterDetailActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MessageCenterDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch target is chosen in order: support fragment, then platform fragment, then
            // activity, then any other context. Options reach a platform fragment only on Jelly
            // Bean and later, where that overload exists.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
