/*
 * Holds one dish's id, name and amount as strings. The id can be set but not read back, while name
 * and amount each have a getter and a setter.
 */
package com.dalsanix.eatandmeetmerchant.bean;

// 菜品销量: one dish of the dish sales reply.
public class TradeDishBeen {

    private String dishId;
    private String dishName;
    private String amount;

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
