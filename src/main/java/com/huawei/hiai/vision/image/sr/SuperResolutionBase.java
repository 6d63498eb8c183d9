/*
 * Sends a frame's bitmap to the remote vision service for super resolution, with the variant fixed
 * at construction by mSrType. The constructor stores a default SuperResolutionConfiguration as
 * JSON, and setSuperResolutionConfiguration replaces it. doSuperResolution forwards that
 * configuration only for the image variant. Subclasses supply checkFrame and the pixel limit;
 * doSuperResolution proceeds only on status 210 and never recycles the bitmap.
 */
package com.huawei.hiai.vision.image.sr;

import android.content.Context;
import android.os.RemoteException;

import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.image.sr.SuperResolutionConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

public class SuperResolutionBase extends VisionBase {
    private static final String TAG = "SuperResolutionBase";

    protected static final int IMG_SR_TYPE_IMAGE = 1;

    protected static final int IMG_SR_TYPE_TXTIMAGE = 2;

    /**
     * Configuration kept as a Gson JSON string; both the constructor and the setter assign a
     * freshly serialized object, so it is set from construction on.
     */
    protected String mConfiguration;

    /**
     * Set by the constructor; selects both the engine type and the detect type.
     */
    protected int mSrType = -1;

    public SuperResolutionBase(Context context, int type) {
        super(context);
        mSrType = type;

        SuperResolutionConfiguration configuration = new SuperResolutionConfiguration();
        mConfiguration = getGson().toJson(configuration);
        CVLog.d(TAG, "super resolution type = " + mSrType);
    }

    @Override
    public int getEngineType() {
        // Any value other than the two type constants yields engine type -1.
        switch (mSrType) {
            case IMG_SR_TYPE_IMAGE:
                return 131080;
            case IMG_SR_TYPE_TXTIMAGE:
                return 131085;
            default:
                return -1;
        }
    }

    /**
     * Set configuration
     *
     * @param configuration SuperResolutionConfiguration
     */
    public void setSuperResolutionConfiguration(SuperResolutionConfiguration configuration) {
        // A null argument resets to a default configuration instead of keeping the previous one.
        if (configuration != null) {
            mConfiguration = getGson().toJson(configuration);
            return;
        }

        CVLog.w(TAG, "Got null for SR configuration, default configuration will be used instead.");
        mConfiguration = getGson().toJson(new SuperResolutionConfiguration());
    }

    /**
     * super resolution for input frame
     *
     * @param frame frame to be detected
     * @param callback Callback from user
     * @return corresponding image detect result
     */
    public ImageResult doSuperResolution(Frame frame, IVisionCallback callback) {
        CVLog.d(TAG, "doSuperResolution !!!");

        // Validate input frame.
        int status = checkFrame(frame);
        // Any status other than 210 is returned unchanged inside the ImageResult, 211 included, so
        // only the frame's plain bitmap is ever processed here.
        if (status != 210) {
            return new ImageResult(null, status);
        }

        status = prepare();
        if (status != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + status);
            return new ImageResult(null, status);
        }

        try {
            // will not recycler bitmap
            Feature feature = new Feature();
            int detectType;
            // Only the image variant carries the configuration; any other mSrType, text-image
            // included, sends the detect type alone, so setSuperResolutionConfiguration has no
            // effect on those requests.
            if (mSrType == IMG_SR_TYPE_IMAGE) {
                detectType = 131080;
                feature.setParameters(mConfiguration);
            } else {
                detectType = 131085;
            }

            feature.addDetectType(detectType);
            AnnotateResult annotateResult = service.visionDetectImage(frame.getBitmap(), feature, callback);
            // Built from annotateResult alone; the frame's bitmap is neither rescaled nor recycled
            // here.
            return buildImageResult(annotateResult);
        } catch (RemoteException e) {
            CVLog.e(TAG, "doSuperResolution error: " + e.getMessage());
            return new ImageResult(null, 521);
        }
    }
}
