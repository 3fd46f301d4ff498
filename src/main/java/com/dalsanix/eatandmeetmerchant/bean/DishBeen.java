/*
 * Has getters only, so its three strings are filled by field name from outside; a key missing from
 * the reply leaves its getter returning null.
 */
package com.dalsanix.eatandmeetmerchant.bean;

// 订单列表中订单的一道菜 (OrderPaidBean.dishBeen 的元素, 由 Gson 按字段名填充)
public class DishBeen {

    private String dishName;
    private String dishAmount;
    private String dishPrice;

    public String getDishName() {
        return dishName;
    }

    public String getDishAmount() {
        return dishAmount;
    }

    public String getDishPrice() {
        return dishPrice;
    }
}
