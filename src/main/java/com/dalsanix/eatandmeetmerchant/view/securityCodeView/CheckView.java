/*
 * Draws a captcha on a yellow background: the digits passed to setCheckNum, each at a random
 * height and spaced a fifth of the width apart, covered with random lines and dots. setCheckNum
 * must be called before the first draw, because onDraw reads codeLength entries from the array.
 * refresh() redraws the view, with new random positions each time.
 */
package com.dalsanix.eatandmeetmerchant.view.securityCodeView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalsanix.eatandmeetmerchant.util.AppUtils;

public class CheckView extends View {
    int[] checkNumbers = null;  //验证码
    /**
     * A single paint serves the digits, lines and dots, so they all share the text size from
     * CodeConfig.textSize in sp and the 3px stroke.
     */
    Paint p = new Paint();
    Context context;

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        p.setAntiAlias(true);

        p.setTextSize(AppUtils.sp2px(context, CodeConfig.textSize));  //设置字体大小
        p.setStrokeWidth(3);
    }

    /**
     * 绘制验证码 4个随机数字 4条随机干扰线  150个干扰点
     */
    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.YELLOW); //设置背景

        int height = this.getHeight();
        int width = this.getWidth();

        int distance = AppUtils.dp2px(context, 10);

        for (int i = 0; i < CodeConfig.codeLength; i++) {
            canvas.drawText(checkNumbers[i] + "", distance, CodeUtils.randomAtLeast(height, AppUtils.dp2px(context, CodeConfig.textSize - 8)), p);
            // Each digit sits a fifth of the width after the previous one, starting 10dp in; on a
            // 500px view the four digits start at 10dp, then +100, +200 and +300.
            distance += (width / 5);
        }

        //绘制干扰线
        for (int i = 0; i < 4; i++) {
            int[] points = CodeUtils.randomLinePoints(height, width);
            canvas.drawLine(points[0], points[1], points[2], points[3], p);
        }

        //绘制干扰点
        for (int i = 0; i < 150; i++) {
            int[] points = CodeUtils.randomPoint(height, width);
            canvas.drawCircle(points[0], points[1], 1, p);
        }
    }

    public void setCheckNum(int[] nums) {
        checkNumbers = nums;
    }

    public int[] getCheckNum() {
        return this.checkNumbers;
    }

    public void refresh() {
        invalidate();
    }
}
