/*
 * Turns the trade-amount response into chart data on the BusinessFragment that owns this callback.
 * The JSON body is parsed into a MarketDateBean with a list of TradeBeen points, and the
 * fragment's trades field is set to that list. The point count then picks one of two render paths.
 * Each path calls the fragment's fillAmounts, buildChart and buildDates in the same order. A
 * non-zero status shows the mapped error code as a toast. A failed request or a JSON parse error
 * only logs, so the chart keeps whatever it showed before.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import com.dalsanix.eatandmeetmerchant.bean.MarketDateBean;
import com.dalsanix.eatandmeetmerchant.bean.TradeBeen;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取交易金额信息回调
 */
class BusinessAmountCallback extends StringCallback {

    final BusinessFragment fragment;

    BusinessAmountCallback(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Only logs; there is no toast and the fragment state is not touched.
        Logger.t(BusinessFragment.TAG).d("获取交易金额信息错误--> " + e.getMessage());
    }

    @Override
    public void onResponse(String response) {
        Logger.t(BusinessFragment.TAG).d("获取交易金额信息成功--> " + response);
        // A null response is skipped without a toast, the same as a parse error.
        if (response != null) {
            try {
                JSONObject json = new JSONObject(response);
                // A missing or non-numeric status throws JSONException, which is caught below and
                // only printed.
                int status = json.getInt("status");
                if (status == 0) {
                    MarketDateBean marketDate = new MarketDateBean();
                    // The body value is read as text and parsed a second time into its own
                    // JSONObject.
                    String body = json.getString("body");
                    JSONObject bodyJson = new JSONObject(body);
                    String endTime = bodyJson.getString("endTime");
                    String lastAmount = bodyJson.getString("lastAmount");
                    String startTime = bodyJson.getString("startTime");
                    String totalAmount = bodyJson.getString("totalAmount");
                    String tradeBeen = bodyJson.getString("tradeBeen");
                    List<TradeBeen> tradeBeenList = new ArrayList<TradeBeen>();
                    // The fragment gets the list before it is filled. It holds the same object, so
                    // it sees every point added in the loop below.
                    fragment.trades = tradeBeenList;
                    JSONArray jsonArray = new JSONArray(tradeBeen);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TradeBeen trade = new TradeBeen();
                        JSONObject item = jsonArray.getJSONObject(i);
                        String amount = item.getString("amount");
                        String date = item.getString("date");
                        trade.setAmount(amount);
                        trade.setDate(date);
                        tradeBeenList.add(trade);
                    }
                    marketDate.setEndTime(endTime);
                    marketDate.setLastAmount(lastAmount);
                    marketDate.setStartTime(startTime);
                    marketDate.setTotalAmount(totalAmount);
                    marketDate.setTradeBeenList(tradeBeenList);
                    if (marketDate != null) {
                        // Either amount equal to the string "0" shows the no-data toast. The chart
                        // is still drawn afterwards.
                        if (marketDate.getTotalAmount().equals("0") || marketDate.getLastAmount().equals("0"))
                            ToastUtils.show(fragment.getActivity(), "暂无数据");
                        // A single point takes a separate path with viewport calculation off, and
                        // hasLabels is toggled on every such response.
                        if (fragment.trades.size() == 1) {
                            fragment.chartView.setViewportCalculationEnabled(false);
                            fragment.resetState();
                            fragment.hasLabels = !fragment.hasLabels;
                            if (fragment.hasLabels) {
                                fragment.valueSelectionEnabled = false;
                                fragment.chartView.setValueSelectionEnabled(fragment.valueSelectionEnabled);
                            }
                            // The point count is fixed at 1 here. The other branch passes
                            // trades.size(), so seven trades give fillAmounts(max, 7, trades) and
                            // buildChart(7, trades).
                            fragment.fillAmounts(fragment.maxNumberOfLines, 1, fragment.trades);
                            fragment.buildChart(1, fragment.trades);
                            fragment.buildDates(fragment.trades);
                        } else {
                            // Viewport calculation is turned back on for multi-point data, undoing
                            // the single-point path's setting from an earlier response.
                            fragment.chartView.setViewportCalculationEnabled(true);
                            if (fragment.hasLabels) {
                                fragment.valueSelectionEnabled = false;
                                fragment.chartView.setValueSelectionEnabled(fragment.valueSelectionEnabled);
                            }
                            fragment.fillAmounts(fragment.maxNumberOfLines, fragment.trades.size(), fragment.trades);
                            fragment.buildChart(fragment.trades.size(), fragment.trades);
                            fragment.buildDates(fragment.trades);
                        }
                    } else {
                        ToastUtils.show(fragment.getActivity(), "未获取到数据");
                    }
                } else {
                    // 0以外代表错误或者没有得到数据
                    String code = json.getString("code");
                    // The code string is mapped to a user message. The raw code is only logged.
                    ToastUtils.show(fragment.getActivity(), ErrorCodeMapper.getMessage(code));
                    Logger.t(BusinessFragment.TAG).d("错误码为：%s", code);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
