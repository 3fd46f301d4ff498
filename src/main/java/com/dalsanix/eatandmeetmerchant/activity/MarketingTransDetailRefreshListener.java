package com.dalsanix.eatandmeetmerchant.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads from pageIndex; pull up loads the next page starting at the number of rows the
 * server has sent.
 */
class MarketingTransDetailRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  final MarketingTransDetailActivity activity;

  MarketingTransDetailRefreshListener(MarketingTransDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    String label = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    // The second argument here is the number of rows the server has sent (a page when none), so a refresh asks for as
    // many items as are already loaded, the hidden ones included.
    this.activity.requestTransactions(String.valueOf(this.activity.pageIndex), this.activity.loadedCount == 0 ? this.activity.pageSize : String.valueOf(this.activity.loadedCount), this.activity.startDateTime, this.activity.endDateTime, "refresh");
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    String label = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    com.orhanobut.logger.Logger.t(MarketingTransDetailActivity.TAG).d("111交易明细默认时间 === 开始--结束时间 ==> " + this.activity.startDateTime + " , " + this.activity.endDateTime, new Object[0]);
    // The rows the server has sent serve as the offset, so pages append without overlap even when
    // the callback hides some of them.
    this.activity.requestTransactions(String.valueOf(this.activity.loadedCount), this.activity.pageSize, this.activity.startDateTime, this.activity.endDateTime, "add");
  }
}
