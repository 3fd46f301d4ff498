/*
 * Sets the captcha's digit count and its text size in sp, shared by CodeUtils and CheckView.
 */
package com.dalsanix.eatandmeetmerchant.view.securityCodeView;

public class CodeConfig {
    public static int codeLength = 4;   //验证码长度
    public static int textSize = 24; //验证码字体大小
}
