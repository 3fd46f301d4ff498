/*
 * Handles one transaction detail response, where mode "refresh" replaces the list and any other
 * mode appends to it. It drops entries with a zero billed amount, keeps loadedCount equal to the
 * rows the server has sent, refreshes the adapter and ends the pull animation.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.content.Context;

import com.dalsanix.eatandmeetmerchant.bean.TransactionDetailBean;
import com.dalsanix.eatandmeetmerchant.callback.TransactionDetailCallback;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;

import java.util.List;

class MarketingTransDetailCallback extends TransactionDetailCallback
{
  final MarketingTransDetailActivity activity;
  final String mode;

  MarketingTransDetailCallback(MarketingTransDetailActivity activity, Context context, String mode)
  {
    super(context);
    this.activity = activity;
    this.mode = mode;
  }

  @Override
  public void onError(okhttp3.Call call, Exception exception)
  {
    com.orhanobut.logger.Logger.t(MarketingTransDetailActivity.TAG).d("获取交易明细信息错误--> " + exception.getMessage(), new Object[0]);
    RequestUtils.handleRequestError(this.activity, null, MarketingTransDetailActivity.TAG, exception);
    // The list may be gone if the screen closed; onRefreshComplete() ends the pull animation.
    if (this.activity.ptv_detail != null)
      this.activity.ptv_detail.onRefreshComplete();
  }

  @Override
  public void onResponse(List<TransactionDetailBean> response)
  {
    showTransactionDetails(response);
  }

  public void showTransactionDetails(List<TransactionDetailBean> transactions)
  {
    com.orhanobut.logger.Logger.t(MarketingTransDetailActivity.TAG).d("获取交易明细信息成功--> " + transactions, new Object[0]);
    // Counted before filtering, so the paging offset used by the refresh listener stays aligned
    // with the server even though hidden rows never reach the list.
    int received = transactions.size();
    for (int i = 0; i < transactions.size(); i++)
    {
      // Entries without a billed amount are not shown
      if (transactions.get(i).getBillingCos().equals("0"))
      {
        transactions.remove(i);
        // Stepping back after a removal makes the loop re-check the element that shifted into
        // index i.
        i--;
      }
    }
    if (this.mode.equals("refresh"))
      this.activity.transactionDetailList.clear();
    // With 20 loaded, an "add" page of 20 that holds 3 zero rows gives a loadedCount of 40, while
    // the list grows by 17.
    this.activity.loadedCount = (this.mode.equals("refresh") ? 0 : this.activity.loadedCount) + received;
    this.activity.transactionDetailList.addAll(transactions);
    this.activity.transDetailAdapter.notifyDataSetChanged();
    if (this.activity.ptv_detail != null)
      this.activity.ptv_detail.onRefreshComplete();
  }
}
