package com.dalsanix.eatandmeetmerchant.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Registered for reaching the end of the list but does nothing; pulling up loads more rows.
 */
class MarketingTransDetailLoadMoreListener
  implements PullToRefreshBase.OnLastItemVisibleListener
{
  final MarketingTransDetailActivity activity;

  MarketingTransDetailLoadMoreListener(MarketingTransDetailActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Left empty, so reaching the last row starts no request; more rows come only from pulling up.
   */
  @Override
  public void onLastItemVisible()
  {
  }
}
