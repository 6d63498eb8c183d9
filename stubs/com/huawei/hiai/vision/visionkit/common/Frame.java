package com.huawei.hiai.vision.visionkit.common;

import android.graphics.Bitmap;

/**
 * Stand-in for the vision kit's input frame: the caller's bitmap, and the scaled-down target
 * bitmap with its scale when the kit had to shrink it.
 */
public class Frame {
    private Bitmap mBitmap;
    private Bitmap mTargetBitmap;
    private float mScale = 1.0f;
    private String mFilePath;

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getTargetBitmap() {
        return mTargetBitmap;
    }

    /** Set by the kit's frame check; a null target means the bitmap is sent as it is. */
    public void setTargetBitmap(Bitmap targetBitmap, float scale) {
        mTargetBitmap = targetBitmap;
        mScale = scale;
    }

    public float getScale() {
        return mScale;
    }

    public boolean isNeedResize() {
        return mTargetBitmap != null;
    }

    public String getFilePath() {
        return mFilePath;
    }
}
