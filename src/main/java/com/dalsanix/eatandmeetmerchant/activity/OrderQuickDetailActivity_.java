/*
 * Binds the views of the quick order detail screen for OrderQuickDetailActivity using
 * AndroidAnnotations. onCreate makes its own OnViewChangedNotifier current, registers the
 * activity, runs the parent onCreate, restores the previous notifier and then sets
 * activity_quick_detail. That call fires onViewChanged, which looks up the top bar and the price,
 * state, order, phone, time and shop text views, then calls setupViews. Because setupViews sends
 * the detail request at once, the network call starts during onCreate. The nested builder launches
 * the screen from a fragment, an activity or a plain context.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderQuickDetailActivity_
    extends OrderQuickDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register this activity on its own notifier. The previous notifier
        // is restored once the parent onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only once this layout is set, since setContentView notifies the
        // instance's notifier directly and that triggers onViewChanged.
        setContentView(R.layout.activity_quick_detail);
    }

    @Override
    public View findViewById(int id) {
        // Forwards to the activity's own lookup. onViewChanged reaches it through the hasViews
        // parameter.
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

    public static OrderQuickDetailActivity_.IntentBuilder_ intent(Context context) {
        return new OrderQuickDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topBar = ((TopBar) hasViews.findViewById(R.id.top_bar));
        // Each lookup returns null if the layout lacks that id, and throws ClassCastException if
        // the view there is not a TextView. None of these text views is written in setupViews.
        priceView = ((TextView) hasViews.findViewById(R.id.tv_price));
        stateView = ((TextView) hasViews.findViewById(R.id.tv_state));
        orderIdView = ((TextView) hasViews.findViewById(R.id.tv_order_id));
        phoneView = ((TextView) hasViews.findViewById(R.id.tv_phone_num));
        timeView = ((TextView) hasViews.findViewById(R.id.tv_order_time));
        shopNameView = ((TextView) hasViews.findViewById(R.id.tv_shop_name));
        shopAddressView = ((TextView) hasViews.findViewById(R.id.tv_shop_address));
        shopPhoneView = ((TextView) hasViews.findViewById(R.id.tv_shop_phone));
        // setupViews runs after binding because it uses topBar at once and then starts loading the
        // order.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderQuickDetailActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, OrderQuickDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The first non-null fragment wins. Otherwise an Activity context uses ActivityCompat,
            // and any other context starts the screen without a result and ignores requestCode.
            // Options are passed only on Jelly Bean and later, except through ActivityCompat,
            // which receives them on every version.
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
