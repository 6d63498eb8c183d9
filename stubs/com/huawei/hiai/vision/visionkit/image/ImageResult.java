package com.huawei.hiai.vision.visionkit.image;

import android.graphics.Bitmap;

/** Stand-in for the vision kit's image result: the image made and the result code. */
public class ImageResult {
    private final Bitmap mBitmap;
    private final int mResultCode;

    public ImageResult(Bitmap bitmap, int resultCode) {
        mBitmap = bitmap;
        mResultCode = resultCode;
    }

    public int getResultCode() {
        return mResultCode;
    }
}
