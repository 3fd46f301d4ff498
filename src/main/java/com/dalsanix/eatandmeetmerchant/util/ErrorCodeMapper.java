/*
 * Looks up a server error code in a fixed table that the static block fills once, and falls back
 * to one general busy message for any code the table does not hold.
 */
package com.dalsanix.eatandmeetmerchant.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a server error code into the message shown to the user.
 */
public class ErrorCodeMapper {

    private static final String GENERAL_MESSAGE = "服务器繁忙，请稍后重试";
    /**
     * Filled only in the static block below and never changed afterwards.
     */
    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("SESSION_INVALID", "登录已失效，请重新登录");
        MESSAGES.put("USER_NOT_EXIST", "用户不存在");
        MESSAGES.put("PWD_ERROR", "用户名或密码错误");
        MESSAGES.put("PWD_FORMAT", "请输入8到16位字母和数字的组合");
        MESSAGES.put("OLD_PWD_ERROR", "原密码错误");
        MESSAGES.put("CODE_INVALID", "消费码无效");
        MESSAGES.put("CODE_USED", "消费码已使用");
        MESSAGES.put("ORDER_NOT_EXIST", "订单不存在");
        MESSAGES.put("RES_TRAINED", "商户已培训");
        MESSAGES.put("PARAM_ERROR", "参数错误");
        MESSAGES.put("METHOD_NOT_FOUND", "请求的服务不存在");
    }

    public static String getErrorMessage(String code) {
        String message = MESSAGES.get(code);
        // An unknown code, and also a null code (HashMap allows looking up null), both get
        // GENERAL_MESSAGE.
        return message != null ? message : GENERAL_MESSAGE;
    }

    public static String getMessage(String code) {
        return getErrorMessage(code);
    }
}
