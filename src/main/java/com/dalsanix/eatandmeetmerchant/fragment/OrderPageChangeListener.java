/*
 * Keeps OrderFragment's two-tab header in step with its ViewPager. While a swipe is in progress,
 * onPageScrolled slides cursorView's left margin between the two screen halves. onPageSelected
 * then recolors the two labels and stores the new page in pageIndex. Until that happens, pageIndex
 * holds the page the swipe started from, and onPageScrolled uses it to pick its formula.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.support.v4.view.ViewPager;

import com.dalsanix.eatandmeetmerchant.R;
import com.zhy.autolayout.AutoFrameLayout;

class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
    final OrderFragment fragment;

    OrderPageChangeListener(OrderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        AutoFrameLayout.LayoutParams lp = (AutoFrameLayout.LayoutParams) fragment.cursorView.getLayoutParams();
        // Move the cursor across half the screen width while swiping between the two pages
        if (fragment.pageIndex == 0 && position == 0) {
            // Swiping from page 0, the margin grows with the offset; with screenWidth 1080 and
            // offset 0.5 it is 0 + 540 × 0.5 = 270.
            lp.leftMargin = (int) (fragment.pageIndex * (fragment.screenWidth / 2) + 1.0D * fragment.screenWidth / 2D * positionOffset);
        } else if (fragment.pageIndex == 1 && position == 0) {
            // Swiping back from page 1, the offset falls toward 0, so the margin is 540 − 540 × (1
            // − offset); an offset of 0.25 gives 540 − 405 = 135.
            lp.leftMargin = (int) (fragment.pageIndex * (fragment.screenWidth / 2) - 1.0D * fragment.screenWidth / 2D * (1.0F - positionOffset));
        }
        fragment.cursorView.setLayoutParams(lp);
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                fragment.paidLabel.setTextColor(fragment.getResources().getColor(R.color.c1));
                fragment.consumeLabel.setTextColor(fragment.getResources().getColor(R.color.c3));
                fragment.paidLabel.setBackgroundResource(R.color.white);
                break;

            case 1:
                fragment.paidLabel.setTextColor(fragment.getResources().getColor(R.color.c3));
                fragment.consumeLabel.setTextColor(fragment.getResources().getColor(R.color.c1));
                fragment.consumeLabel.setBackgroundResource(R.color.white);
                break;
        }
        fragment.pageIndex = position;
    }
}
