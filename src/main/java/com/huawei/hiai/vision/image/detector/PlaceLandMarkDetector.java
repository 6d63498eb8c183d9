/*
 * Sends one bitmap to the vision service for place landmark detection and turns the returned JSON
 * into a list of PlaceLandMark entries. detect checks the thread and the frame, picking the
 * frame's target bitmap on status 211 or its own bitmap on 210, and needs prepare to return 0.
 * Only then does it require a PlaceLandMarkConfiguration, which must be set beforehand through
 * setPlaceLandMarkConfiguration and is sent as Gson JSON in the Feature parameters. Each exit
 * after the bitmap is chosen passes it to recyclerBitmap, and convertResult reads the
 * placeLandMarks entry of a detect result.
 */
package com.huawei.hiai.vision.image.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.entity.PlaceLandMark;
import com.huawei.hiai.vision.visionkit.image.entity.PlaceLandMarkConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Place identify detector.
 */
public class PlaceLandMarkDetector  extends VisionBase {

    private static final String TAG = "PlaceLandMarkDetector";

    /**
     * Stays null until setPlaceLandMarkConfiguration is called; until then detect returns code 200
     * instead of calling the service.
     */
    private PlaceLandMarkConfiguration mConfiguration;

    /**
     * Constructor.
     *
     * @param context Context
     */
    public PlaceLandMarkDetector(Context context) {
        super(context);
    }

    /**
     * Synchronize to detect picture.
     *
     * @param frame frame
     * @return JSONObject
     */
    public JSONObject detect(Frame frame, IVisionCallback cb) {
        CVLog.d(TAG, "detect");
        checkThread();
        Bitmap bm;
        int status = checkFrame(frame);
        // 211 selects the frame's target bitmap and 210 its original one; any other status ends
        // the call before prepare, with nothing handed to recyclerBitmap.
        if (status == 211) {
            bm = frame.getTargetBitmap();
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
        Gson gson = getGson();
        try {
            Feature feature = new Feature();
            feature.addDetectType(131097);
            // The configuration is checked only after prepare, so a missing configuration still
            // starts the engine before 200 is returned.
            if (mConfiguration != null) {
                feature.setParameters(gson.toJson(mConfiguration));
                AnnotateResult result = service.visionDetectImage(bm, feature, cb);
                // The bitmap goes to recyclerBitmap right after the service call, before the reply
                // is inspected, so both the null-result path and the success path have already
                // passed it on.
                recyclerBitmap(frame, bm);
                if (result == null || result.getResult() == null) {
                    CVLog.e(TAG, "detect error: result is null");
                    return assemblerResultCode(101);
                }
                return new JSONObject(result.getResult());
            }
            CVLog.e(TAG,"mConfiguration IS NULL,please setPlaceLandMarkConfiguration");
            recyclerBitmap(frame, bm);
            return assemblerResultCode(200);
        } catch (RemoteException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }
        // Reached after a RemoteException from the service or a JSONException while parsing; both
        // are mapped to code 101.
        recyclerBitmap(frame, bm);
        return assemblerResultCode(101);
    }

    /**
     * Convert json result to placeLandmark.
     *
     * @param result result object.
     * @return List<PlaceLandMark> placelandmark result
     */
    public List<PlaceLandMark> convertResult(JSONObject result) {
        if (result == null) {
            CVLog.e(TAG,"convertResult object is null ");
            return null;
        }
        if (!result.has("placeLandMarks")) {
            CVLog.e(TAG,"convertResult no placeLandMark result ");
            return null;
        }
        String json;
        Gson gson = getGson();
        try {
            // Gson decodes the entry's text through a TypeToken, so each list element is typed as
            // PlaceLandMark; an empty JSON array gives an empty list.
            json = result.getString("placeLandMarks");
            if (json != null) {
                Type listType = new TypeToken<List<PlaceLandMark>>() {}.getType();
                return gson.fromJson(json, listType);
            }
            CVLog.d(TAG, "There is no value in the object(result)");
        } catch (JSONException e) {
            CVLog.e(TAG,"get json string error: " + e.getMessage());
        }
        // A JSONException is only logged, so the caller sees null, the same as for a missing key.
        return null;
    }

    /**
     * Set placeLandMark configuration.
     */
    public void setPlaceLandMarkConfiguration(PlaceLandMarkConfiguration config) {
        this.mConfiguration = config;
    }

    /**
     * Get Engine type.
     *
     * @return engine type.
     */
    @Override
    public int getEngineType() {
        return 131097;
    }

}
