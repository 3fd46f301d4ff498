/*
 * Parses the dish sales reply and charts it. A status of 0 means success: the body is parsed again
 * as JSON, and its times and total and last amounts go into a MarketDateBean. Each entry of the
 * tradeDishBeen array becomes a TradeDishBeen in the fragment's dishes list, which is passed to
 * renderChart. Any other status shows the message ErrorCodeMapper gives for the reply's code.
 * Malformed JSON or a missing key ends in a no-data toast, while a request error is only logged.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.bean.MarketDateBean;
import com.dalsanix.eatandmeetmerchant.bean.TradeDishBeen;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DishSaleResponseCallback extends StringCallback {
    final DishSaleFragment fragment;

    DishSaleResponseCallback(DishSaleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        parseDishSaleResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Logger.t(DishSaleFragment.TAG).d("获取菜品销量信息错误--> " + e.getMessage(), new Object[0]);
    }

    public void parseDishSaleResponse(String marketData) {
        Logger.t(DishSaleFragment.TAG).d("获取菜品销量信息成功--> " + marketData, new Object[0]);
        // A null reply is ignored without any toast.
        if (marketData != null) {
            try {
                JSONObject jsonObject = new JSONObject(marketData);
                // The status is read as an int and compared as text, so both a numeric 0 and a
                // string "0" in the JSON pass; a non-numeric status throws JSONException.
                String status = jsonObject.getInt("status") + "";
                JSONObject json;
                if (status.equals("0")) {
                    String totalAmount = "";
                    String lastAmount = "";
                    String startTime = "";
                    String endTime = "";
                    String dishAmount = "";
                    MarketDateBean marketDateBean = new MarketDateBean();
                    // The body is fetched with getString and parsed again, which works whether it
                    // arrives as a nested object or as JSON text inside a string; tradeDishBeen is
                    // read the same way.
                    String bodyStr = jsonObject.getString("body");
                    JSONObject jsonBody = new JSONObject(bodyStr);
                    endTime = jsonBody.getString("endTime");
                    lastAmount = jsonBody.getString("lastAmount");
                    startTime = jsonBody.getString("startTime");
                    totalAmount = jsonBody.getString("totalAmount");
                    dishAmount = jsonBody.getString("tradeDishBeen");
                    // A fresh list is set on the fragment before the loop, so each reply replaces
                    // the earlier dishes, and a parse error partway through leaves only the
                    // entries read so far.
                    fragment.dishes = new ArrayList<>();
                    JSONArray dishAmountArray = new JSONArray(dishAmount);
                    for (int i = 0; i < dishAmountArray.length(); i++) {
                        String dishName = "";
                        String dishId = "";
                        String amount = "";
                        TradeDishBeen tradeDishBeen = new TradeDishBeen();
                        // Each entry needs dishId, dishName and amount; a missing key throws and
                        // skips the remaining entries and renderChart.
                        json = dishAmountArray.getJSONObject(i);
                        dishId = json.getString("dishId");
                        dishName = json.getString("dishName");
                        amount = json.getString("amount");
                        tradeDishBeen.setDishId(dishId);
                        tradeDishBeen.setDishName(dishName);
                        tradeDishBeen.setAmount(amount);
                        fragment.dishes.add(tradeDishBeen);
                    }
                    marketDateBean.setEndTime(endTime);
                    marketDateBean.setLastAmount(lastAmount);
                    marketDateBean.setStartTime(startTime);
                    marketDateBean.setTotalAmount(totalAmount);
                    marketDateBean.setTradeDishBeenList(fragment.dishes);
                    if (marketDateBean != null) {
                        if (!marketDateBean.getTotalAmount().equals("0") && marketDateBean.getLastAmount().equals("0")) {

                        }
                        // renderChart gets the same list instance that the bean holds.
                        fragment.renderChart(fragment.dishes);
                    } else {
                        ToastUtils.show(fragment.getActivity(), "未获取到数据");
                    }
                } else {
                    // An error reply must carry a code key, or the JSONException branch shows the
                    // no-data toast instead.
                    String code = jsonObject.getString("code");
                    ToastUtils.show(fragment.getActivity(), ErrorCodeMapper.getMessage(code));
                    Logger.t(DishSaleFragment.TAG).d("错误码为：%s", code);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(fragment.getActivity(), "未获取到数据");
            }
        }
    }
}
