/*
 * Subclass of SettingModifyPwdActivity that binds its views and clicks through the
 * AndroidAnnotations view-notification API. onCreate makes its own OnViewChangedNotifier current,
 * registers itself, runs the base onCreate, restores the previous notifier and then sets the
 * layout. setContentView fires notifyViewChanged, which calls onViewChanged. That method looks up
 * the fields, sends both clickable views to the base onClick and finishes with setupViews.
 * IntentBuilder starts the screen from a plain context, and the base settings screen uses it for
 * its menu entry.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingModifyPwdActivity_ extends SettingModifyPwdActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced; the value is kept so it can be put
        // back once the base onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored; the override below notifies through
        // the field, so binding still happens.
        setContentView(R.layout.activity_modifypwd);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change runs the view binding and setupViews again.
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

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topBar = (TopBar) hasViews.findViewById(R.id.top_bar);
        passwordEdit = ((EditText) hasViews.findViewById(R.id.ev_pwd));
        newPasswordEdit = ((EditText) hasViews.findViewById(R.id.et_np));
        // A lookup returns null when the layout lacks that id; listeners are attached only to
        // views that were found.
        modifyButton = ((Button) hasViews.findViewById(R.id.btn_modify));
        passwordToggle = ((ImageView) hasViews.findViewById(R.id.iv_login_pw_show));
        if (modifyButton!= null) {
            // The modify button and the eye icon share one handler, which switches on the view id.
            modifyButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingModifyPwdActivity_.this.onClick(view);
                }

            }
            );
        }
        if (passwordToggle!= null) {
            passwordToggle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingModifyPwdActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs after every field is assigned, because setupViews uses passwordToggle and topBar
        // directly.
        setupViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Built from any context; both fragment fields stay null here.
         */
        public IntentBuilder(Context context) {
            super(context, SettingModifyPwdActivity_.class);
        }

        /**
         * Chooses how to launch, in this order: support fragment, framework fragment, activity
         * context, then any other context. The last case calls startActivity and drops the request
         * code. Options are passed only on Jelly Bean and later.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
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

    /**
     * Delegates unchanged; HasViews requires this method.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
