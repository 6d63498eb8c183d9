/*
 * Classifies the scene of a frame's bitmap through the vision service and returns its JSON, which
 * convertResult turns into a Scene read from the scene entry. detect checks the thread and the
 * frame, using the target bitmap on status 211 or the frame's own bitmap on 210. prepare must
 * return 0 before a Feature with detect type 131081 and no parameters is sent.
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
import com.huawei.hiai.vision.visionkit.image.detector.Scene;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scene detector.
 */
public class SceneDetector extends VisionBase {

    private static final String TAG = "SceneDetector";

    /**
     * Constructor.
     *
     * @param context Context
     */
    public SceneDetector(Context context) {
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
        int status = checkFrame(frame);
        if (status == 211) {
            // small image, use the scaled target bitmap.
            bm = frame.getTargetBitmap();
        } else if (status == 210) {
            bm = frame.getBitmap();
        } else {
            // Statuses other than 210 and 211 return before prepare, with no bitmap handed to
            // recyclerBitmap.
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
            // Same value as getEngineType; this detector sends no configuration or parameters.
            feature.addDetectType(131081);
            AnnotateResult result = service.visionDetectImage(bm, feature, cb);
            // A missing result or result string gives 101 after the bitmap goes to recyclerBitmap;
            // on success the bitmap goes there before the string is parsed.
            if (result == null || result.getResult() == null) {
                CVLog.e(TAG, "detect error: result is null");
                recyclerBitmap(frame, bm);
                return assemblerResultCode(101);
            }

            recyclerBitmap(frame, bm);
            return new JSONObject(result.getResult());
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }
        // Reached after a RemoteException from the service or a JSONException from parsing; both
        // give 101.
        recyclerBitmap(frame, bm);
        return assemblerResultCode(101);
    }

    /**
     * Convert json result to Scene.
     *
     * @param object result object
     * @return Scene
     */
    public Scene convertResult(JSONObject object) {
        if (object == null) {
            CVLog.e(TAG,"convertResult object is null ");
            return null;
        }
        if (!object.has("scene")) {
            CVLog.e(TAG,"convertResult no scene result ");
            return null;
        }
        Gson gson = getGson();
        try {
            // Unlike the other converters here, there is no null check on the string; a
            // JSONException from getString is logged and yields null.
            return gson.fromJson(object.getString("scene"), Scene.class);
        } catch (JSONException e) {
            CVLog.e(TAG,"convertResult json error: " + e.getMessage());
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
        return 131081;
    }
}
