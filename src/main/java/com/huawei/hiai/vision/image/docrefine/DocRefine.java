/*
 * Detects a document's corner coordinates in an image, then processes the region those coordinates
 * bound, both through the remote vision service held by VisionBase. docDetect returns the
 * service's JSON, and convertResult reads its "doc" field into DocCoordinates; docRefine sends
 * those coordinates back, serialized with Gson, under a second detect type. When checkFrame
 * returns 211, the frame's target bitmap is processed. In that case coordinates are multiplied by
 * the frame scale on the way in and restored with its inverse on the way out. Once a bitmap is
 * picked, each exit path calls recyclerBitmap on it.
 */
package com.huawei.hiai.vision.image.docrefine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.image.detector.DocCoordinates;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import org.json.JSONException;
import org.json.JSONObject;

public class DocRefine extends VisionBase {
    private static final String TAG = "DocRefine";

    public DocRefine(Context context) {
        super(context);
    }

    /**
     * doc detect
     *
     * @param frame frame to be detected
     * @param callback Callback from user
     * @return detection result as JSON, or a result code object on failure
     */
    public JSONObject docDetect(final Frame frame, IVisionCallback callback) {
        CVLog.d(TAG, "detect");
        checkThread();
        int status = checkFrame(frame);
        Bitmap bitmap;
        // Only statuses 211 and 210 lead to a bitmap; any other checkFrame status is returned at
        // once as a result-code object, with nothing yet to recycle.
        if (status == 211) {
            bitmap = frame.getTargetBitmap();
        } else if (status == 210) {
            bitmap = frame.getBitmap();
        } else {
            return assemblerResultCode(status);
        }
        status = prepare();
        if (status != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + status);
            // The bitmap chosen above is released here because the engine call will not happen.
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(status);
        }
        try {
            Feature feature = new Feature();
            feature.addDetectType(131083);
            AnnotateResult annotateResult = service.visionDetectImage(bitmap, feature, callback);
            if (annotateResult != null && annotateResult.getResult() != null) {
                JSONObject result = new JSONObject(annotateResult.getResult());
                // The finally block recycles the bitmap only after this return value is computed;
                // the rescaling depends only on the frame's scale.
                return resizeResult(result, frame);
            } else {
                CVLog.e(TAG, "detect error: result is null");
                return assemblerResultCode(101);
            }
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        } finally {
            recyclerBitmap(frame, bitmap);
        }
        // Reached only after a RemoteException or JSONException was logged; both map to code 101,
        // the same code as an empty service result.
        return assemblerResultCode(101);
    }

    /**
     * doc refine
     *
     * @param frame frame to be detected
     * @param coord coordinates to refine doc
     * @param callback Callback from user
     * @return ImageResult
     */
    public ImageResult docRefine(final Frame frame, final DocCoordinates coord, IVisionCallback callback) {
        CVLog.d(TAG, "detect");
        checkThread();
        int status = checkFrame(frame);
        Bitmap bitmap;
        DocCoordinates coordinates = coord;
        // Coordinates restored by resizeResult are in the caller's frame space, so on the 211 path
        // they are scaled by the frame's scale factor to match the target bitmap; this is the
        // inverse of the 1 / scale restore.
        if (status == 211) {
            bitmap = frame.getTargetBitmap();
            // change crop position and size
            coordinates = scaleDocCoordinates(coord, frame);
        } else if (status == 210) {
            bitmap = frame.getBitmap();
        } else {
            return new ImageResult(null, status);
        }
        // A null coord on either path ends here with status 210 inside the ImageResult, after the
        // bitmap is recycled.
        if (coordinates == null) {
            CVLog.e(TAG, "coordinates is null pls check!!");
            recyclerBitmap(frame, bitmap);
            return new ImageResult(null, 210);
        }
        status = prepare();
        if (status != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + status);
            recyclerBitmap(frame, bitmap);
            return new ImageResult(null, status);
        }
        try {
            Gson gs = getGson();
            Feature feature = new Feature();
            feature.addDetectType(131084);
            // Coordinates reach the service as Gson JSON in the feature parameters, the same
            // serializer convertResult uses to read them back.
            feature.setParameters(gs.toJson(coordinates));
            AnnotateResult annotateResult = service.visionDetectImage(bitmap, feature, callback);
            // Recycled before buildImageResult, so the result is assembled from annotateResult and
            // frame alone.
            recyclerBitmap(frame, bitmap);
            return buildImageResult(annotateResult, frame);
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
            recyclerBitmap(frame, bitmap);
            // A remote failure maps to 521 here, whereas docDetect reports 101 for the same
            // exception.
            return new ImageResult(null, 521);
        }
    }

    /**
     * Returns the input as is when it is null or the frame needs no resize. Otherwise it scales a
     * new DocCoordinates built from it, so the scaling call is not made on the caller's object.
     */
    private DocCoordinates scaleDocCoordinates(DocCoordinates docCoordinates, Frame frame) {
        if ((docCoordinates != null) && (frame.isNeedResize())) {
            DocCoordinates tempDocCoordinates = new DocCoordinates(docCoordinates);
            tempDocCoordinates.scaleDocCoordinates(frame.getScale());
            return tempDocCoordinates;
        }
        return docCoordinates;
    }

    /**
     * Maps detected coordinates back to the original frame size by scaling with 1 / scale; for
     * example, scale 0.5 gives restore 2. The "doc" entry is overwritten with the rescaled
     * coordinates as a JSON string, the form convertResult reads with getString. A zero scale, a
     * missing "doc" or a failed put leaves the result as the service sent it.
     */
    private JSONObject resizeResult(JSONObject result, Frame frame) {
        if (frame.isNeedResize()) {
            DocCoordinates coordinates = convertResult(result);
            float scale = frame.getScale();
            if (coordinates != null && scale != 0) {
                Gson gson = getGson();
                float restore = 1 / scale;
                coordinates.scaleDocCoordinates(restore);
                try {
                    result.put("doc", gson.toJson(coordinates));
                } catch (JSONException e) {
                    CVLog.e(TAG, "scaleResult error: " + e.getMessage());
                }
            }
        }
        return result;
    }

    @Override
    public int getEngineType() {
        return 131082;
    }

    /**
     * Public so callers can turn docDetect's JSON into DocCoordinates for docRefine. It returns
     * null for a null object, a missing "doc" key or a JSONException, and docRefine answers a null
     * coordinate with status 210.
     */
    public DocCoordinates convertResult(JSONObject result) {
        if (result == null) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }
        if (!result.has("doc")) {
            CVLog.e(TAG, "convertResult no docdetect result ");
            return null;
        }
        Gson gson = getGson();
        try {
            String resultStr = result.getString("doc");
            return gson.fromJson(resultStr, DocCoordinates.class);
        } catch (JSONException e) {
            CVLog.e(TAG, "convertResult json error: " + e.getMessage());
        }
        return null;
    }
}
