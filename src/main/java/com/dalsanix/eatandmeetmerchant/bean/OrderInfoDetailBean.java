/*
 * Carries the full detail of one order: nicName, sex and mobile, rName, resAddr and resMobile,
 * sits, the orderCos amounts, the order, valid, pay, refund, refund-request, submit and over
 * times, status, remark and the dish list. Every value stays the string it was given, so parsing
 * times or amounts is left to the reader. discount, orderCos1, overTime, rId, streamId, payTime
 * and the dish list can be set but have no getter.
 */
package com.dalsanix.eatandmeetmerchant.bean;

import java.util.List;

// 订单详情 (OrderC/orderDetail 的 body)
public class OrderInfoDetailBean {

    private String discount;
    private String mobile;
    private String nicName;
    private String ordId;
    private String orderCos1;
    private String orderCos2;
    private String orderTime;
    private String overTime;
    /**
     * The accessors keep this field's lower-case first letter and capitalise nothing after the
     * prefix, as in setrId and getrName; code that finds them by name must use that form.
     */
    private String rId;
    private String rName;
    private String resAddr;
    private String sex;
    private String sits;
    private String streamId;
    /**
     * status is kept as the raw string, so compare it with equals against string codes, not as a
     * number.
     */
    private String status;
    private String resMobile;
    /**
     * The spelling vaildTime matches the field in OrderPaidBean, which Gson fills by field name,
     * so both must keep the same spelling.
     */
    private String vaildTime;
    private String refundTime;
    private String applyRefundTime;
    private String payTime;
    private String remark;
    private String smtTime;
    /**
     * Setter only: the list is stored as given, without a copy, and nothing here reads it back.
     */
    private List<DishBean> dishBeanList;

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNicName() {
        return nicName;
    }

    public void setNicName(String nicName) {
        this.nicName = nicName;
    }

    public String getOrdId() {
        return ordId;
    }

    public void setOrdId(String ordId) {
        this.ordId = ordId;
    }

    public void setOrderCos1(String orderCos1) {
        this.orderCos1 = orderCos1;
    }

    public String getOrderCos2() {
        return orderCos2;
    }

    public void setOrderCos2(String orderCos2) {
        this.orderCos2 = orderCos2;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public void setrId(String rId) {
        this.rId = rId;
    }

    public String getrName() {
        return rName;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    public String getResAddr() {
        return resAddr;
    }

    public void setResAddr(String resAddr) {
        this.resAddr = resAddr;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSits() {
        return sits;
    }

    public void setSits(String sits) {
        this.sits = sits;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResMobile() {
        return resMobile;
    }

    public void setResMobile(String resMobile) {
        this.resMobile = resMobile;
    }

    public String getVaildTime() {
        return vaildTime;
    }

    public void setVaildTime(String vaildTime) {
        this.vaildTime = vaildTime;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getApplyRefundTime() {
        return applyRefundTime;
    }

    public void setApplyRefundTime(String applyRefundTime) {
        this.applyRefundTime = applyRefundTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSmtTime() {
        return smtTime;
    }

    public void setSmtTime(String smtTime) {
        this.smtTime = smtTime;
    }

    public void setDishBeanList(List<DishBean> dishBeanList) {
        this.dishBeanList = dishBeanList;
    }
}
