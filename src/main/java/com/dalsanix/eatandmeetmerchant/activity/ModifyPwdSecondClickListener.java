/*
 * Forwards each click to the password activity's onClick with the clicked view, exactly as the
 * other password listener does.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

class ModifyPwdSecondClickListener implements View.OnClickListener {
    final ModifyPwdActivity_ activity;

    ModifyPwdSecondClickListener(ModifyPwdActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
