/*
 * Parses the trade-amount response for the marketing data screen and writes the result straight
 * into the activity's fields and views. On status 0 it rebuilds the trade list, stores the
 * returned start and end dates for the detail screen, builds the view pager and shows the total
 * and last amounts. On any other status it shows the message mapped from the error code. Network
 * errors are only logged.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import com.dalsanix.eatandmeetmerchant.bean.MarketDateBean;
import com.dalsanix.eatandmeetmerchant.bean.TradeBeen;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MarketingDataCallback extends StringCallback
{
  final MarketingDataActivity activity;

  MarketingDataCallback(MarketingDataActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onError(okhttp3.Call call, Exception exception)
  {
    com.orhanobut.logger.Logger.t(MarketingDataActivity.TAG).d("获取交易金额信息错误--> " + exception.getMessage(), new Object[0]);
  }

  @Override
  public void onResponse(String response)
  {
    parseMarketingData(response);
  }

  /**
   * Expects an envelope whose body field is itself a JSON string, so that string is parsed a
   * second time; tradeBeen is likewise a string holding a JSON array of amount/date objects.
   */
  public void parseMarketingData(String response)
  {
    com.orhanobut.logger.Logger.t(MarketingDataActivity.TAG).d("获取交易金额信息成功--> " + response, new Object[0]);
    if (response != null)
    {
      try
      {
        JSONObject result = new JSONObject(response);
        if (result.getInt("status") == 0)
        {
          MarketDateBean marketDateBean = new MarketDateBean();
          String body = result.getString("body");
          JSONObject bodyObject = new JSONObject(body);
          String endTime = bodyObject.getString("endTime");
          String lastAmount = bodyObject.getString("lastAmount");
          String startTime = bodyObject.getString("startTime");
          String totalAmount = bodyObject.getString("totalAmount");
          String tradeBeen = bodyObject.getString("tradeBeen");
          // A fresh list replaces the old one before the loop, so a new response never appends to
          // earlier trades.
          this.activity.trades = new ArrayList<>();
          JSONArray tradeArray = new JSONArray(tradeBeen);
          for (int i = 0; i < tradeArray.length(); i++)
          {
            TradeBeen trade = new TradeBeen();
            JSONObject tradeObject = tradeArray.getJSONObject(i);
            String amount = tradeObject.getString("amount");
            String date = tradeObject.getString("date");
            trade.setAmount(amount);
            trade.setDate(date);
            this.activity.trades.add(trade);
          }
          // The top bar listener passes these two dates to the transaction detail screen, so they
          // must be set before the user opens it.
          this.activity.startDate = startTime;
          this.activity.endDate = endTime;
          marketDateBean.setEndTime(endTime);
          marketDateBean.setLastAmount(lastAmount);
          marketDateBean.setStartTime(startTime);
          marketDateBean.setTotalAmount(totalAmount);
          marketDateBean.setTradeBeenList(this.activity.trades);
          // setupViewPager is called only once the new trades list and dates are in place.
          this.activity.setupViewPager();
          this.activity.totalAmountText.setText("￥ " + AppUtils.formatAmount(Double.parseDouble(marketDateBean.getTotalAmount())));
          this.activity.lastAmountText.setText("￥ " + AppUtils.formatAmount(Double.parseDouble(marketDateBean.getLastAmount())));
          // The check is on the raw strings, so only an exact "0" for either amount shows the
          // no-data toast; "0.00", for example, would not.
          if ((marketDateBean.getTotalAmount().equals("0")) || (marketDateBean.getLastAmount().equals("0")))
            ToastUtils.show(this.activity, "暂无数据");
        }
        else
        {
          String code = result.getString("code");
          ToastUtils.show(this.activity, ErrorCodeMapper.getErrorMessage(code));
          com.orhanobut.logger.Logger.t(MarketingDataActivity.TAG).d("错误码为：%s", new Object[] { code });
        }
      }
      catch (JSONException e)
      {
        // Malformed JSON or a missing key stops parsing here; fields already assigned, such as the
        // trades list, keep the partial result.
        e.printStackTrace();
      }
    }
  }
}
