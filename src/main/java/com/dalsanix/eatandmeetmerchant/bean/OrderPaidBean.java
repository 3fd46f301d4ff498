/*
 * Read-only view of one order in the order list: ordId, rName, status, smtTime, vaildTime,
 * applyRefundTime, refundTime, orderCos2 and its dishes. With no setters, each field stays null
 * when the reply lacks its key.
 */
package com.dalsanix.eatandmeetmerchant.bean;

import java.util.List;

// 订单列表中的一个订单 (OrderC/orderList 的 body 数组元素, 由 Gson 按字段名填充)
public class OrderPaidBean {

    private String ordId;
    private String rName;
    private String status;
    private String smtTime;
    private String vaildTime;
    private String applyRefundTime;
    private String refundTime;
    private String orderCos2;
    /**
     * The name must stay dishBeen because the list is filled from that key; it is null when an
     * order comes without it.
     */
    private List<DishBeen> dishBeen;

    public String getOrdId() {
        return ordId;
    }

    public String getrName() {
        return rName;
    }

    public String getStatus() {
        return status;
    }

    public String getSmtTime() {
        return smtTime;
    }

    public String getVaildTime() {
        return vaildTime;
    }

    public String getApplyRefundTime() {
        return applyRefundTime;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getOrderCos2() {
        return orderCos2;
    }

    public List<DishBeen> getDishBeen() {
        return dishBeen;
    }
}
