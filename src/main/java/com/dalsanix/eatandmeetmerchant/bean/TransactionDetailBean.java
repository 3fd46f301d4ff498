package com.dalsanix.eatandmeetmerchant.bean;

// 交易明细: one payment serial of the serialNoList reply; Gson fills the fields by their JSON keys.
public class TransactionDetailBean {

    private String billingCos;
    private String refundTime;
    private String sTime;
    private String source;
    private String orderId;
    private String sId;

    public String getBillingCos() {
        return billingCos;
    }

    public String getRefundTime() {
        return refundTime;
    }

    /**
     * getsTime and getsId keep the lowercase s of the fields sTime and sId. Bean naming derives
     * property names of that shape from these.
     */
    public String getsTime() {
        return sTime;
    }

    public String getSource() {
        return source;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getsId() {
        return sId;
    }
}
