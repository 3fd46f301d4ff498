/*
 * Holds one message with its content, date, type, source and the id of the order it refers to, all
 * as strings. msgId can be set but cannot be read back through this class, while each other field
 * has both a getter and a setter.
 */
package com.dalsanix.eatandmeetmerchant.bean;

// 一条消息 (MsgC/orderMsgList 的 msgList 元素)
public class MessageCenterDetail {

    private String content;
    private String date;
    private String msgId;
    private String orderId;
    private String type;
    private String source;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
