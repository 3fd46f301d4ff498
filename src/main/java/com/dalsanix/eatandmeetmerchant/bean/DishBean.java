/*
 * Holds one dish of an order's detail, every value kept as a string. dishAll, dishHUrl and dishId
 * can be set but have no getter, so only the name, amount and price can be read back.
 */
package com.dalsanix.eatandmeetmerchant.bean;

// 订单详情中的一道菜 (OrderC/orderDetail 的 dishBeen 元素)
public class DishBean {

    private String dishAll;
    private String dishAmount;
    private String dishHUrl;
    private String dishId;
    private String dishName;
    private String dishPrice;

    public void setDishAll(String dishAll) {
        this.dishAll = dishAll;
    }

    public String getDishAmount() {
        return dishAmount;
    }

    public void setDishAmount(String dishAmount) {
        this.dishAmount = dishAmount;
    }

    public void setDishHUrl(String dishHUrl) {
        this.dishHUrl = dishHUrl;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public String getDishPrice() {
        return dishPrice;
    }

    public void setDishPrice(String dishPrice) {
        this.dishPrice = dishPrice;
    }
}
