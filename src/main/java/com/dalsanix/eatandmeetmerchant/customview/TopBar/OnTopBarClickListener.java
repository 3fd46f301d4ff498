/*
 * One callback each for a top bar's left, center and right clicks, each given the clicked view.
 */
package com.dalsanix.eatandmeetmerchant.customview.TopBar;

import android.view.View;

public interface OnTopBarClickListener {
    void onLeftClick(View view);

    void onCenterClick(View view);

    void onRightClick(View view);
}
