/*
 * Drives paging of the message detail list from pull-to-refresh gestures, stamping the refresh
 * header with the current date and time each time.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MessageCenterDetailRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  final MessageCenterDetailActivity activity;

  MessageCenterDetailRefreshListener(MessageCenterDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    String label = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    // A refresh restarts at pageIndex and asks for as many messages as are shown, or pageSize when
    // the list is empty, so the visible count is kept.
    this.activity.requestMessages(String.valueOf(this.activity.pageIndex), this.activity.msgList.isEmpty() ? this.activity.pageSize : String.valueOf(this.activity.msgList.size()), "refresh");
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    String label = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    // Pull up uses the current list size as the offset, so 20 shown rows fetch the next pageSize
    // starting from 20.
    this.activity.requestMessages(String.valueOf(this.activity.msgList.size()), this.activity.pageSize, "add");
  }
}
