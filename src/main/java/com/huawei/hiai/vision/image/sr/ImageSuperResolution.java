/*
 * Validates frames for general image super resolution before SuperResolutionBase sends them to the
 * service with its image-type configuration. checkFrame accepts only the plain bitmap, and only
 * when it fits the inherited pixel limit and an 800 by 600 box in either orientation.
 */
package com.huawei.hiai.vision.image.sr;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;

public class ImageSuperResolution extends SuperResolutionBase {
    private static final String TAG = "ImageSuperResolution";

    private static final int MAX_LONG_EDGE = 800;

    private static final int MAX_SHORT_EDGE = 600;

    public ImageSuperResolution(Context context) {
        super(context, IMG_SR_TYPE_IMAGE);
    }

    @Override
    public int checkFrame(Frame frame) {
        if (frame == null || frame.getBitmap() == null) {
            CVLog.e(TAG, "Input frame or bitmap is null");
            return 201;
        }

        Bitmap bitmap = frame.getBitmap();
        if (bitmap.getHeight() * bitmap.getWidth() > getPicelLimit()) {
            CVLog.e(TAG, "Image is too large than " + getPicelLimit());
            return 200;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Swaps the sides so width is the longer edge, letting one check cover portrait and
        // landscape. For example, 600 x 800 becomes 800 x 600 and passes, while 601 x 801 becomes
        // 801 x 601 and fails.
        if (width < height) {
            int temp = width;
            width = height;
            height = temp;
        }

        if ((width > MAX_LONG_EDGE) || (height > MAX_SHORT_EDGE)) {
            CVLog.e(TAG,
                "Too big image," + " the longer edge must be shorter than "
                    + MAX_LONG_EDGE + " px, and" + " the shorter edge must be "
                    + "shorter than " + MAX_SHORT_EDGE + " px.");
            return 200;
        }

        // Never returns 211, and 210 is the one status doSuperResolution proceeds with.
        return 210;
    }
}
