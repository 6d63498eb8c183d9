/*
 * Runs one of three image segmentation variants through the remote vision service, chosen by the
 * SegmentationConfiguration set beforehand. The configuration's segmentation type drives
 * getEngineType, the bitmap format from getConfig, and the detect type doSegmentation adds to the
 * Feature. setSegmentationConfiguration must therefore be called before doSegmentation, which
 * rejects a missing or unknown type with status 200.
 */
package com.huawei.hiai.vision.image.segmentation;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.image.segmentation.SegmentationConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

public class ImageSegmentation extends VisionBase {
    private static final String TAG = "ImageSegmentation";

    /**
     * Pixel-count ceiling of 12,600,000 (3600 * 3500), reported through the getPicelLimit
     * override.
     */
    private static final int MAX_SIZE = 3600 * 3500;

    /**
     * Shared state read by checkConfig, getEngineType, getConfig and doSegmentation; null until
     * setSegmentationConfiguration is called.
     */
    private SegmentationConfiguration mSegmentationConfiguration;

    public ImageSegmentation(Context context) {
        super(context);
    }

    public void setSegmentationConfiguration(SegmentationConfiguration segmentationConfiguration) {
        mSegmentationConfiguration = segmentationConfiguration;
    }

    /**
     * Accepts only types 0, 1 and 2; a null configuration or any other type returns false.
     */
    private boolean checkConfig() {
        if (mSegmentationConfiguration == null) {
            CVLog.e(TAG, "mSegmentationConfiguration is null");
            return false;
        }
        if (mSegmentationConfiguration.getSegmentationType() != 0) {
            if (mSegmentationConfiguration.getSegmentationType() != 1) {
                if (mSegmentationConfiguration.getSegmentationType() != 2) {
                    CVLog.e(TAG, "invalid config type");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int getEngineType() {
        // Types 1 and 2 have their own engines; every other value, including 0, falls to the last
        // branch. doSegmentation repeats this mapping for its detect type, so both must change
        // together.
        if (mSegmentationConfiguration.getSegmentationType() == 1) {
            return 131086;
        } else if (mSegmentationConfiguration.getSegmentationType() == 2) {
            return 131099;
        } else {
            return 131088;
        }
    }

    @Override
    protected Bitmap.Config getConfig() {
        // Only the type-2 engine gets RGB_565 bitmaps; other types keep the format VisionBase
        // returns.
        if (getEngineType() == 131099) {
            return Bitmap.Config.RGB_565;
        }
        return super.getConfig();
    }

    @Override
    protected int getPicelLimit() {
        return MAX_SIZE;
    }

    /**
     * ImageSegmentation
     *
     * @param frame frame to be ImageSegmentation
     * @param callback Callback from user
     * @return ImageResult
     */
    public ImageResult doSegmentation(Frame frame, IVisionCallback callback) {
        CVLog.d(TAG, "doSegmentation");
        checkThread();
        int status = checkFrame(frame);
        Bitmap bitmap;

        if (status == 211) {
            bitmap = frame.getTargetBitmap();
        } else if (status == 210) {
            bitmap = frame.getBitmap();
        } else {
            return new ImageResult(null, status);
        }
        // This check runs after checkFrame has picked a bitmap, so the bitmap must be recycled on
        // this rejection too.
        if (!checkConfig()) {
            // check configure
            recyclerBitmap(frame, bitmap);
            return new ImageResult(null, 200);
        }
        status = prepare();
        if (status != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + status);
            recyclerBitmap(frame, bitmap);
            return new ImageResult(null, status);
        }
        try {
            Feature feature = new Feature();
            int featureType;
            // Same type-to-value mapping as getEngineType; type 0 ends in the else branch.
            if (mSegmentationConfiguration.getSegmentationType() == 1) {
                featureType = 131086;
            } else if (mSegmentationConfiguration.getSegmentationType() == 2) {
                featureType = 131099;
            } else {
                featureType = 131088;
            }

            CVLog.d(TAG, "featureType = " + featureType);
            feature.addDetectType(featureType);
            AnnotateResult annotateResult = service.visionDetectImage(bitmap, feature, callback);
            // Recycled as soon as the service returns, before the result is assembled from
            // annotateResult and frame.
            recyclerBitmap(frame, bitmap);
            return buildImageResult(annotateResult, frame);
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
            recyclerBitmap(frame, bitmap);
            // Remote failures are reported as 521 after the bitmap is released.
            return new ImageResult(null, 521);
        }
    }
}
