/*
 * Random helpers for the captcha, all built on Math.random: digits, line endpoints, dot positions
 * and a value with a lower bound. A check compares typed input against the digits.
 */
package com.dalsanix.eatandmeetmerchant.view.securityCodeView;

/**
 *验证码，生成规则等
 */
public class CodeUtils {
    /**
     * 随机数生成器
     */
    public static int[] randomDigits(){
        int[] digits = new int[CodeConfig.codeLength];
        for(int i=0;i<CodeConfig.codeLength;i++){
            // Math.random() lies in [0, 1), so each digit falls in the range 0 to 9.
            int digit = (int) (Math.random()*10);
            digits[i] = digit;
        }
        return digits;
    }

    /**
     * 线的范围
     */
    public static int[] randomLinePoints(int height, int width) {
        int[] points = {0,0,0,0};
        for(int i=0;i<4;i+=2){
            points[i] = (int) (width * Math.random());
            points[i+1] = (int) (height * Math.random());
        }
        return points;
    }

    /**
     * 点的范围
     */
    public static int[] randomPoint(int height, int width) {
        int[] points = {0,0,0,0};
        points[0] = (int) (width * Math.random());
        points[1] = (int) (height * Math.random());
        return points;
    }

    /**
     * 比较验证码是否一致
     */
    public static boolean verifyCode(String input, int[] nums) {
        boolean ok = false;
        // The length is checked first. A mismatch returns false without reading nums; otherwise
        // nums needs at least codeLength entries, and input must not be null.
        if(input.length()==CodeConfig.codeLength){
            String code = "";
            for(int i=0;i<CodeConfig.codeLength;i++){
                // The digits are joined as text, so {4, 0, 7, 1} becomes "4071".
                code = code + nums[i];
            }
            if(input.equals(code)){
                ok = true;
            }
        }
        return ok;
    }

    /**
     * 随机数最小值
     */
    public static int randomAtLeast(int bound, int min) {
        int result = (int) (Math.random() * bound);
        // A value under min is shifted up by min rather than drawn again; for example, bound 100
        // and min 40 with a draw of 25 returns 65.
        if(result<min){
            result = result + min;
        }
        return result;
    }
}
