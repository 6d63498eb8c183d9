/*
 * Static helpers for bitmaps: JPEG-plus-Base64 encoding, resizing by a byte budget or to explicit
 * dimensions, and computing a power-of-two or multiple-of-eight sample size and a fit scale.
 */
package com.huawei.hiai.vision.visionkit.common;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * bitmap工具类
 *
 */
public class BitmapUtils{
    private static final String TAG = "BitmapUtils";

    private static final int QUALITY_HIGH = 100;

    private static final int DEFAULTINSAMPLESIZE = 1;

    /**
     * Falls back to ARGB_8888 when the bitmap reports no config.
     */
    private static Config getConfig(Bitmap bitmap){
        Config config = bitmap.getConfig();
        if (config == null) {
            config = Config.ARGB_8888;
        }
        return config;
    }
    
    /**
     * Compresses at quality 100 and encodes with NO_WRAP, so the result is one Base64 line with no
     * line breaks; a null bitmap gives null.
     */
    public static String encodeImage(Bitmap bitmap){
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY_HIGH, baos);
        String result = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        try {
            baos.close();
        } catch (IOException e) {
            CVLog.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * 压缩图片
     *
     * @param bitmap 要压缩的图片
     * @param size 压缩后的大小
     * @return 压缩后的图片
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int size) {
        if (bitmap == null) {
            CVLog.e(TAG, "bitmap is null");
            return null;
        }
        Matrix matrix = new Matrix();
        // Byte count grows with area, so each axis is scaled by the square root of the budget
        // ratio. Example: a 4,000,000-byte bitmap with size 1,000,000 gives ratio 0.25 and scale
        // 0.5, which halves width and height and leaves about a quarter of the bytes. A budget
        // above the current byte count enlarges the image.
        float compressSize = (float)size / (float)bitmap.getByteCount();
        compressSize = (float)Math.sqrt(compressSize);
        CVLog.i(TAG, "compressSize=" + compressSize);
        matrix.postScale(compressSize, compressSize);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 调整Bitmap大小
     * 
     * @param bitmap 图片
     * @param widthRatio 图片宽
     * @param heightRatio 图片高
     * @return 调整大小后的图片
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int widthRatio, int heightRatio){
        CVLog.d(TAG, "resizeBitmap started");
        long startTime = System.currentTimeMillis();
        // widthRatio and heightRatio are used as the target width and height in pixels; scaling is
        // done without filtering.
        Bitmap resultBitmap = Bitmap.createScaledBitmap(bitmap, widthRatio, heightRatio, false);
        resultBitmap.setConfig(Config.ARGB_8888);
        CVLog.d(TAG, "resizeBitmap stopped, cost " + (System.currentTimeMillis() - startTime) + " ms.");
        return resultBitmap;
    }

    /**
     * 调整Bitmap大小
     *
     * @param bitmap 图片
     * @param widthRatio 图片宽
     * @param heightRatio 图片高
     * @param config Bitmap的转换格式
     * @return 调整大小后的图片
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int widthRatio, int heightRatio, Config config){
        CVLog.d(TAG, "resizeBitmap started");
        long startTime = System.currentTimeMillis();

        Bitmap resultBitmap = Bitmap.createScaledBitmap(bitmap, widthRatio, heightRatio, false);
        resultBitmap.setConfig(config);
        CVLog.d(TAG, "resizeBitmap stopped, cost " + (System.currentTimeMillis() - startTime) + " ms.");
        return resultBitmap;
    }

    /**
     * 根据比值，计算压缩的比例，用于控制压缩比例
     * @param ratio 压缩比例
     * @return 压缩比例
     */
    public static int computeSampleSize(float ratio) {
        // Also catches NaN, because every comparison with NaN is false.
        if (!(ratio > 0)) {
            return DEFAULTINSAMPLESIZE;
        }
        // Examples: ratio 0.3 gives ceil(3.33) = 4, which stays 4; ratio 0.2 gives 5, rounded up
        // to 8; ratio 0.1 gives 10, rounded up to 16 by the multiple-of-eight branch.
        int sampleSize = (int) Math.ceil(1 / ratio);
        // Ratios of 1 or more give a ceiling of 1 or less, which is clamped up to 1.
        sampleSize = DEFAULTINSAMPLESIZE > sampleSize ? DEFAULTINSAMPLESIZE : sampleSize;
        // 大于8时向上取8的倍数
        return sampleSize <= 8 ? nextPowerOf2(sampleSize) : (sampleSize + 7) / 8 * 8;
    }

    /**
     * 根据比较边的长度，计算图片的缩放比例
     * @param width 图片宽
     * @param height 图片高
     * @param compareSideLength 比较边的长度
     * @return 缩放比例
     */
    public static float getScaleBySideLength(int width, int height, int compareSideLength) {
        // Returns the smaller ratio so both sides fit within compareSideLength. Example: 4000x3000
        // with 1000 gives 0.25 by width and 0.333 by height, so the result is 0.25.
        float scaleByWidth = (float)compareSideLength/(float)width;
        float scaleByHeight = (float)compareSideLength/(float)height;
        if (scaleByWidth > scaleByHeight) {
            return scaleByHeight;
        }

        return scaleByWidth;
    }

    /**
     * 计算不小于目标值的2的幂
     * @param value 目标值
     * @return 计算的结果
     */
    private static int nextPowerOf2(int value)
    {
        // Decrementing first keeps exact powers unchanged, so 4 maps to 4. The shifts then copy
        // the highest set bit into every lower bit: 5 becomes 4 (binary 100), then 7 (binary 111),
        // and the function returns 8.
        if(value > 0 && value <= (1<<30)){
            value--;
        }
        value |= value >> 16;
        value |= value >> 8;
        value |= value >> 4;
        value |= value >> 2;
        value |= value >> 1;
        return value+1;
    }
}
