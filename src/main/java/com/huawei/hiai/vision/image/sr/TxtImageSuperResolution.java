/*
 * Validates frames for text-image super resolution, the variant SuperResolutionBase sends without
 * configuration parameters. Only null inputs and the pixel count are checked, with no edge-length
 * limits.
 */
package com.huawei.hiai.vision.image.sr;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;

public class TxtImageSuperResolution extends SuperResolutionBase {
    private static final String TAG = "TxtImageSuperResolution";

    /**
     * 1,340,000 pixels; a 1340 x 1000 bitmap passes exactly, and 1341 x 1000 is rejected with 200.
     */
    private static final int MAX_SIZE = 1340 * 1000;

    public TxtImageSuperResolution(Context context) {
        super(context, IMG_SR_TYPE_TXTIMAGE);
    }

    @Override
    public int checkFrame(Frame frame) {
        // Rejects with 201 when the frame or its bitmap is null, as the bitmap is what is sent.
        if ((frame == null) || (frame.getBitmap() == null)) {
            CVLog.e(TAG, "Input frame or bitmap is null");
            return 201;
        }

        Bitmap bitmap = frame.getBitmap();
        if (bitmap.getHeight() * bitmap.getWidth() > getPicelLimit()) {
            CVLog.e(TAG, "Image is too large than " + getPicelLimit());
            return 200;
        }

        // Only 210 lets doSuperResolution continue to the service call.
        return 210;
    }

    @Override
    protected int getPicelLimit() {
        return MAX_SIZE;
    }
}
