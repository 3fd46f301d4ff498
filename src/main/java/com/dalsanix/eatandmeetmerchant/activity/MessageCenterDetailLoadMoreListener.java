package com.dalsanix.eatandmeetmerchant.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Registered for reaching the end of the list but does nothing; pulling up loads more rows.
 */
class MessageCenterDetailLoadMoreListener
  implements PullToRefreshBase.OnLastItemVisibleListener
{
  final MessageCenterDetailActivity activity;

  MessageCenterDetailLoadMoreListener(MessageCenterDetailActivity activity)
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
