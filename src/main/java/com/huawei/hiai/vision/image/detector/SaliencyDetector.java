/*
 * Runs saliency detection on a frame's bitmap and returns the service's JSON, which convertResult
 * decodes from its object entry into a SaliencyResult. detect checks the thread and the frame,
 * choosing the target bitmap with the frame's scale on status 211 or the original bitmap with a
 * scale of 1.0 on 210. It then calls prepare and the service, and the scale travels to the service
 * as the Feature's parameter string.
 */
package com.huawei.hiai.vision.image.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.detector.SaliencyResult;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saliency Object detection.
 */
public class SaliencyDetector extends VisionBase {

    private static final String TAG = "SaliencyDetector";

    /**
     * Constructor.
     */
    public SaliencyDetector(Context context) {
        super(context);
    }

    /**
     * Synchronize to detect picture.
     *
     * @param frame frame
     * @param cb callback
     * @return JSONObject
     */
    public JSONObject detect(Frame frame, IVisionCallback cb) {
        CVLog.d(TAG, "detect");
        checkThread();
        Bitmap bm;
        // Default for the 210 path, where the original bitmap is sent unscaled; it appears in the
        // parameters as 1.0.
        float scale = 1.0f;
        int status = checkFrame(frame);
        if (status == 211) {
            // small image, use the scaled target bitmap and its scale.
            bm = frame.getTargetBitmap();
            scale = frame.getScale();
        } else if (status == 210) {
            bm = frame.getBitmap();
        } else {
            return assemblerResultCode(status);
        }
        status = prepare();
        if (status != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + status);
            recyclerBitmap(frame, bm);
            return assemblerResultCode(status);
        }
        try {
            Feature feature = new Feature();
            // The detect type is read from getEngineType, so the two always agree, at 131101.
            feature.addDetectType(getEngineType());
            // The parameters are the bare number written by String.valueOf, not a JSON object; a
            // scale of 0.25f is sent as 0.25.
            feature.setParameters(String.valueOf(scale));
            AnnotateResult result = service.visionDetectImage(bm, feature, cb);
            // The bitmap goes to recyclerBitmap before the reply is checked, so both the null path
            // and the success path have already passed it on.
            recyclerBitmap(frame, bm);
            if (result == null || result.getResult() == null) {
                CVLog.e(TAG, "get null result from service");
                return assemblerResultCode(101);
            }
            return new JSONObject(result.getResult());
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }
        // Reached after a RemoteException or a JSONException; both give code 101.
        recyclerBitmap(frame, bm);
        return assemblerResultCode(101);
    }

    /**
     * Convert json result to SaliencyResult.
     *
     * @param object result object
     * @return SaliencyResult
     */
    public SaliencyResult convertResult(JSONObject object) {
        if (object == null) {
            CVLog.e(TAG,"JSONObject is null");
            return null;
        }
        if (!object.has("object")) {
            CVLog.e(TAG,"convertResult no Object result ");
            return null;
        }
        String json;
        Gson gson = getGson();
        try {
            json = object.getString("object");
            if (json != null) {
                // Gson maps the object entry's text onto a single SaliencyResult rather than a
                // list.
                return gson.fromJson(json, SaliencyResult.class);
            }
            CVLog.d(TAG, "There is no Object in the object(result)");
        } catch (JSONException e) {
            CVLog.e(TAG,"get json string error: " + e.getMessage());
        }
        return null;
    }

    /**
     * Get Engine type.
     *
     * @return engine type.
     */
    @Override
    public int getEngineType() {
        return 131101;
    }
}
