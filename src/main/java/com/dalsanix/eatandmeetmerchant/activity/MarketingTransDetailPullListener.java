package com.dalsanix.eatandmeetmerchant.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull events are accepted but need no action here.
 */
class MarketingTransDetailPullListener
  implements PullToRefreshBase.OnLastItemVisibleListener
{
  final MarketingTransDetailActivity activity;

  MarketingTransDetailPullListener(MarketingTransDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onLastItemVisible()
  {
  }
}
