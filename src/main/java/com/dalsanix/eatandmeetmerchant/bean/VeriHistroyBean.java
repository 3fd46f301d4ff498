/*
 * Read-only record of one verification: code, vTime, money, stat and orderId, all strings. With no
 * setters, a key absent from the reply leaves its getter returning null.
 */
package com.dalsanix.eatandmeetmerchant.bean;

// 一条验证记录 (MerchantC/conRecord 的 body 数组元素, 由 Gson 按字段名填充)
public class VeriHistroyBean {

    private String code;
    private String vTime;
    private String money;
    private String stat;
    private String orderId;

    public String getCode() {
        return code;
    }

    public String getvTime() {
        return vTime;
    }

    public String getMoney() {
        return money;
    }

    public String getStat() {
        return stat;
    }

    public String getOrderId() {
        return orderId;
    }
}
