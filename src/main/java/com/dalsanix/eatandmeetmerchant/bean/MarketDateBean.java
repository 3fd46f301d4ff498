/*
 * Holds one marketing data reply: the start and end times, lastAmount and totalAmount as strings,
 * plus one list of per-day trade rows and one of per-dish sales rows. Only lastAmount and
 * totalAmount can be read back, because the time range and both lists have setters only.
 */
package com.dalsanix.eatandmeetmerchant.bean;

import java.util.List;

// 营销数据: the range, the totals and the days or dishes of a trade amount or dish sales reply.
public class MarketDateBean {

    private String endTime;
    private String lastAmount;
    private String startTime;
    private String totalAmount;
    /**
     * Both lists are stored as given, without a copy, so later changes to the caller's list show
     * here.
     */
    private List<TradeBeen> tradeBeenList;
    private List<TradeDishBeen> tradeDishBeenList;

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLastAmount() {
        return lastAmount;
    }

    public void setLastAmount(String lastAmount) {
        this.lastAmount = lastAmount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTradeBeenList(List<TradeBeen> tradeBeenList) {
        this.tradeBeenList = tradeBeenList;
    }

    public void setTradeDishBeenList(List<TradeDishBeen> tradeDishBeenList) {
        this.tradeDishBeenList = tradeDishBeenList;
    }
}
