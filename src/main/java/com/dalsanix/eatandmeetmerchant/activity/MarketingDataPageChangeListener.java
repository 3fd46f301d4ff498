/*
 * Keeps the two-tab header of the marketing data pager in step with its pages. During a swipe it
 * moves the cursor image by half the screen width per page. Once a page is selected it recolours
 * the two labels and records the page in screenOffset. The scroll handler reads screenOffset to
 * know which page the swipe started from.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.support.v4.view.ViewPager;

import com.dalsanix.eatandmeetmerchant.R;
import com.zhy.autolayout.AutoFrameLayout;

class MarketingDataPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MarketingDataActivity activity;

  MarketingDataPageChangeListener(MarketingDataActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    // Moves the cursor under the tabs along with the swipe
    AutoFrameLayout.LayoutParams layoutParams = (AutoFrameLayout.LayoutParams)this.activity.cursorImage.getLayoutParams();
    // From page 0 the margin grows with the offset: width 1080 and offset 0.5 give 270. From page
    // 1, position 0 means a swipe back, and the same offset gives -0.5*540+540 = 270. Other
    // positions leave the margin untouched.
    if ((this.activity.screenOffset == 0) && (position == 0))
      layoutParams.leftMargin = (int)(positionOffset * (this.activity.screenWidth * 1.0D / 2.0D) + this.activity.screenOffset * (this.activity.screenWidth / 2));
    else if ((this.activity.screenOffset == 1) && (position == 0))
      layoutParams.leftMargin = (int)(-(1.0F - positionOffset) * (this.activity.screenWidth * 1.0D / 2.0D) + this.activity.screenOffset * (this.activity.screenWidth / 2));
    this.activity.cursorImage.setLayoutParams(layoutParams);
  }

  @Override
  public void onPageSelected(int position)
  {
    switch (position)
    {
    case 0:
      this.activity.businessLabel.setTextColor(this.activity.getResources().getColor(R.color.c1));
      this.activity.salesLabel.setTextColor(this.activity.getResources().getColor(R.color.c3));
      this.activity.businessLabel.setBackgroundResource(R.color.white);
      this.activity.salesLabel.setBackgroundResource(R.color.c5);
      break;
    case 1:
      this.activity.businessLabel.setTextColor(this.activity.getResources().getColor(R.color.c3));
      this.activity.salesLabel.setTextColor(this.activity.getResources().getColor(R.color.c1));
      this.activity.salesLabel.setBackgroundResource(R.color.white);
      this.activity.businessLabel.setBackgroundResource(R.color.c5);
      break;
    default:
      break;
    }
    this.activity.screenOffset = position;
  }
}
