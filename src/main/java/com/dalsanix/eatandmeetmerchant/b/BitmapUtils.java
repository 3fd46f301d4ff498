/*
 * Decodes an image file at reduced size. A bounds-only pass reads its dimensions,
 * calculateInSampleSize picks a downscale factor against a fixed 480 by 800 target, and a second
 * pass decodes the pixels with that factor.
 */
package com.dalsanix.eatandmeetmerchant.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * Uses the smaller rounded ratio of the two sides. For example, a 1920x1080 image gives
     * widthRatio 4 and heightRatio round(1.35)=1, so the result is 1. A 960x1600 image gives 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options opts, int reqWidth, int reqHeight) {
        int width = opts.outWidth;
        int height = opts.outHeight;
        int inSampleSize = 1;

        // 计算缩放因子
        if (width > reqWidth || height > reqHeight) {
            // 计算宽和高的缩放因子
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    // 返回按比例解码好的 Bitmap 对象
    public static Bitmap decodeSampledBitmap(String filePath) {

        // 先获取缩放参数
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills in outWidth and outHeight; it returns null and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 此时 options 内的信息为实际的原图宽高和类型
        // 还需要设置 缩放因子
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

}
