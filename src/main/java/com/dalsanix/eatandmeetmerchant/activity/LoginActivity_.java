/*
 * Subclass of LoginActivity that binds its view fields and click listeners once the login layout
 * is set, then runs initView. onCreate installs this instance's OnViewChangedNotifier while it
 * registers itself and super.onCreate runs, restores the previous notifier, and then sets
 * activity_login. Every setContentView overload sends the notification that triggers
 * onViewChanged. A static intent() returns a builder for starting the screen.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.andreabaccega.widget.FormEditText;
import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.view.securityCodeView.CheckView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that the setContentView overloads use to reach onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this instance's notifier is the installed one; the previous
        // notifier is put back right after super.onCreate.
        OnViewChangedNotifier _oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_oldNotifier);
        // Comes after super.onCreate, so LoginActivity.onCreate never sees bound views; this
        // call's notification is what binds them and calls initView.
        setContentView(R.layout.activity_login);
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Re-binds all views and re-runs initView on each call, not just the first.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static LoginActivity_.LoginActivityBuilder intent(Context context) {
        return new LoginActivity_.LoginActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null, and initView dereferences most of
        // these, so the layout must contain them.
        phoneIcon = ((ImageView) hasViews.findViewById(R.id.iv_login_phone_num));
        passwordIcon = ((ImageView) hasViews.findViewById(R.id.iv_login_pw));
        passwordToggleIcon = ((ImageView) hasViews.findViewById(R.id.iv_login_pw_show));
        verifyCodeIcon = ((ImageView) hasViews.findViewById(R.id.iv_login_vcode));
        topBar = ((TopBar) hasViews.findViewById(R.id.top_bar));
        securityCodeView = ((CheckView) hasViews.findViewById(R.id.tv_login_vcode));
        verifyCodeEdit = ((FormEditText) hasViews.findViewById(R.id.ew_login_verify_code));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.ev_login_phone_num));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.et_login_pw));
        forgetPwdText = ((TextView) hasViews.findViewById(R.id.tw_login_fpw));
        View view_btn_login_ok = hasViews.findViewById(R.id.btn_login_ok);
        View view_tv_login_change_vcode = hasViews.findViewById(R.id.tv_login_change_vcode);
        // Listeners are attached only to views that were found; each listener object is built with
        // this activity.
        if (view_btn_login_ok!= null) {
            view_btn_login_ok.setOnClickListener(new LoginButtonListener(this));
        }
        if (forgetPwdText != null) {
            forgetPwdText.setOnClickListener(new ForgetPwdListener(this));
        }
        if (view_tv_login_change_vcode!= null) {
            view_tv_login_change_vcode.setOnClickListener(new LoginClickListener(this));
        }
        if (passwordToggleIcon != null) {
            passwordToggleIcon.setOnClickListener(new LoginAltClickListener(this));
        }
        // Runs last so initView sees every field assigned above.
        initView();
    }

    /**
     * startForResult picks the launcher in order: support fragment, framework fragment, an
     * Activity context, and finally a plain Context. That last case can only startActivity, so no
     * result comes back.
     */
    public static class LoginActivityBuilder
        extends ActivityIntentBuilder<LoginActivityBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public LoginActivityBuilder(Context context) {
            super(context, LoginActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The overload taking an options bundle is used from JELLY_BEAN on; older
                    // releases start without lastOptions.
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
     * Delegates to Activity so the class satisfies HasViews, which onViewChanged uses for its
     * lookups.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
