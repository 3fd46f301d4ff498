package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

/**
 * Switches the home screen to the tab it was created for.
 */
class HomeTabClickListener
  implements View.OnClickListener
{
  final HomePageActivity activity;
  /**
   * Index from 0 to 2, in the home, order, my order fixed in HomePageActivity_.onViewChanged.
   */
  final int tab;

  HomeTabClickListener(HomePageActivity activity, int tab)
  {
    this.activity = activity;
    this.tab = tab;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.selectTab(this.tab);
  }
}
