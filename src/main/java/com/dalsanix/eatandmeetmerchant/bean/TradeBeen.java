package com.dalsanix.eatandmeetmerchant.bean;

import java.io.Serializable;

// 每日交易额: one day of the trade amount reply; the list goes into the business chart's arguments.
public class TradeBeen implements Serializable {

    /**
     * Serializable lets a list of these go into the chart's arguments. Any field added must be
     * serializable too, as String is.
     */
    private String amount;
    private String date;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
