package com.dalsanix.eatandmeetmerchant.activity;

import android.content.Intent;
import android.view.View;

import com.dalsanix.eatandmeetmerchant.customview.TopBar.OnTopBarClickListener;

/**
 * Top bar actions for the marketing data screen: left closes it, center and the visible right
 * button "交易明细" open the transaction detail list.
 */
class MarketingDataTopBarListener
  implements OnTopBarClickListener
{
  final MarketingDataActivity activity;

  MarketingDataTopBarListener(MarketingDataActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCenterClick(View view)
  {
    // The detail screen receives the range last returned by the server; before the first
    // successful response these extras are whatever the activity holds initially.
    Intent intent = MarketingTransDetailActivity_.intentBuilder(this.activity).get();
    intent.putExtra("mStartTime", this.activity.startDate);
    intent.putExtra("mEndTime", this.activity.endDate);
    com.orhanobut.logger.Logger.t(MarketingDataActivity.TAG).d("向交易明细传值--> " + this.activity.startDate + " , " + this.activity.endDate, new Object[0]);
    this.activity.startActivity(intent);
  }

  @Override
  public void onLeftClick(View view)
  {
    this.activity.finish();
  }

  @Override
  public void onRightClick(View view)
  {
    onCenterClick(view);
  }
}
