/*
 * Passes each click on the bound view straight to the password activity's onClick, with the
 * clicked view unchanged.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

class ModifyPwdClickListener implements View.OnClickListener {
    final ModifyPwdActivity_ activity;

    ModifyPwdClickListener(ModifyPwdActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
