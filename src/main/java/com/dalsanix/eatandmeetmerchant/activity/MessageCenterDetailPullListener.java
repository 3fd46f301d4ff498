package com.dalsanix.eatandmeetmerchant.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull events are accepted but need no action here.
 */
class MessageCenterDetailPullListener
  implements PullToRefreshBase.OnLastItemVisibleListener
{
  final MessageCenterDetailActivity activity;

  MessageCenterDetailPullListener(MessageCenterDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onLastItemVisible()
  {
  }
}
