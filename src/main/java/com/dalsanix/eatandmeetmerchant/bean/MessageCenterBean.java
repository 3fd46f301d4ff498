/*
 * Holds one message center row. Type and state can be both set and read; content and time have
 * getters only and stay null unless filled by field name.
 */
package com.dalsanix.eatandmeetmerchant.bean;

// 消息中心的一行: 消息类型及其未读状态
public class MessageCenterBean {

    private String msgType;
    private String state;
    private String msgContent;
    private String msgTime;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTime() {
        return msgTime;
    }
}
