/*
 * Binds the many views of the order information screen for OrderingInfoActivity using
 * AndroidAnnotations. onCreate makes its own OnViewChangedNotifier current, registers the
 * activity, runs the parent onCreate, restores the previous notifier and then sets
 * activity_order_info. That setContentView call notifies the instance's notifier, which calls
 * onViewChanged. onViewChanged looks up the top bar, the dish ListView, the order and reservation
 * text views, the two dot images, and the address, refund and remark layouts, then calls
 * setupViews to start loading the order. The nested builder launches the screen from a fragment,
 * an activity or a plain context.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.zhy.autolayout.AutoLinearLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderingInfoActivity_
    extends OrderingInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ land on it. The
        // previous notifier is put back after the parent onCreate so that other screens are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views stay null until this line runs. The overridden setContentView then triggers
        // onViewChanged, which binds them and immediately sends the detail request.
        setContentView(R.layout.activity_order_info);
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

    public static OrderingInfoActivity_.IntentBuilder_ intent(Context context) {
        return new OrderingInfoActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topBar = ((TopBar) hasViews.findViewById(R.id.top_bar));
        // Each lookup returns null when the layout lacks that id, and the cast throws
        // ClassCastException if the view has another type. Nothing here writes to these views.
        dishList = ((ListView) hasViews.findViewById(R.id.lv_order));
        orderIdView = ((TextView) hasViews.findViewById(R.id.tv_orderId));
        totalPriceView = ((TextView) hasViews.findViewById(R.id.tv_totalPrice));
        nameView = ((TextView) hasViews.findViewById(R.id.tv_name));
        phoneView = ((TextView) hasViews.findViewById(R.id.tv_phone));
        seatsView = ((TextView) hasViews.findViewById(R.id.tv_sits));
        reserveTimeView = ((TextView) hasViews.findViewById(R.id.tv_reserve_time));
        reserveNameView = ((TextView) hasViews.findViewById(R.id.tv_res_name));
        reserveAddressView = ((TextView) hasViews.findViewById(R.id.tv_res_address));
        reservePhoneView = ((TextView) hasViews.findViewById(R.id.tv_res_phone));
        dot1 = ((ImageView) hasViews.findViewById(R.id.iv_dot1));
        dot2 = ((ImageView) hasViews.findViewById(R.id.iv_dot2));
        // The address, refund and remark sections are bound as AutoLinearLayout containers, so the
        // layout must use that class for these ids.
        addressPhoneLayout = ((AutoLinearLayout) hasViews.findViewById(R.id.all_address_phone));
        orderStateView = ((TextView) hasViews.findViewById(R.id.tv_order_state));
        refundLayout = ((AutoLinearLayout) hasViews.findViewById(R.id.all_refund));
        refundFinishTimeView = ((TextView) hasViews.findViewById(R.id.tv_refund_finish_time));
        refundFinishStateView = ((TextView) hasViews.findViewById(R.id.tv_refund_finish_state));
        reserveTimeSecondView = ((TextView) hasViews.findViewById(R.id.tv_reserve_time1));
        refundTimeView = ((TextView) hasViews.findViewById(R.id.tv_refund_time));
        remarkLayout = ((AutoLinearLayout) hasViews.findViewById(R.id.all_remark));
        remarkView = ((TextView) hasViews.findViewById(R.id.tv_res_remark));
        // setupViews comes after every field is bound because it uses topBar at once and then
        // calls loadDetail.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderingInfoActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, OrderingInfoActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The first non-null fragment wins. Otherwise an Activity context starts the screen
            // for a result through ActivityCompat, and any other context starts it without a
            // result, so requestCode is ignored. Options reach a platform fragment or a plain
            // context only on Jelly Bean and later.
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
            // Returns a PostActivityStarter for the context the builder was created with,
            // whichever launch path was taken.
            return new PostActivityStarter(context);
        }

    }

}
