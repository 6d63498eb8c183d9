/*
 * Detects faces in a frame and maps the face coordinates back to the caller's image. detect checks
 * the frame, picks the target or original bitmap and starts the engine. It then sends the bitmap
 * to visionDetectFaces with detect type 65537, passing the current FaceConfiguration serialized by
 * Gson as parameters. When the frame reports a positive scale other than 1, scaleResult parses the
 * faces, applies the inverse scale to each one and rebuilds the reply. convertResult reads the
 * faces list with Gson, both for callers and inside scaleResult.
 */
package com.huawei.hiai.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.face.Face;
import com.huawei.hiai.vision.visionkit.face.FaceConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceDetector extends VisionBase {

    /**
     * Starts as a default FaceConfiguration from the constructor and is replaced by
     * setFaceConfiguration; it is serialized again on every detect call.
     */
    private FaceConfiguration mFaceConfiguration;

    private static final String TAG = "FaceDetector";

    public FaceDetector(Context context) {
        super(context);
        mFaceConfiguration = new FaceConfiguration();
    }

    public JSONObject detect(Frame frame, IVisionCallback callback) {
        CVLog.d(TAG, "detect");
        checkThread();
        int resultCode = checkFrame(frame);
        Bitmap bitmap = null;
        // 211: a target bitmap is prepared, 210: the original bitmap is usable
        if (resultCode == 211) {
            bitmap = frame.getTargetBitmap();
        } else if (resultCode == 210) {
            bitmap = frame.getBitmap();
        } else {
            return assemblerResultCode(resultCode);
        }

        int prepareStatus = prepare();
        if (prepareStatus != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + prepareStatus);
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(prepareStatus);
        }

        try {
            Gson gson = getGson();
            Feature feature = new Feature();
            feature.addDetectType(65537);
            // The configuration is read at call time, so a later setFaceConfiguration affects only
            // later calls.
            feature.setParameters(gson.toJson(mFaceConfiguration));
            AnnotateResult annotateResult = service.visionDetectFaces(bitmap, feature, callback);
            // The bitmap is released right after the service call, before the reply is checked.
            recyclerBitmap(frame, bitmap);
            if (annotateResult == null || annotateResult.getResult() == null) {
                CVLog.e(TAG, "get null result from service");
                return assemblerResultCode(101);
            }
            // Example: a frame scaled by 0.5 gives scaleResult a factor of 2.0. A scale of 1, zero
            // or a negative value returns the reply unchanged.
            float scale = frame.getScale();
            if (scale != 1.0f && scale > 0) {
                return scaleResult(new JSONObject(annotateResult.getResult()), 1.0f / scale);
            } else {
                return new JSONObject(annotateResult.getResult());
            }
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }
        recyclerBitmap(frame, bitmap);
        return assemblerResultCode(101);
    }

    /**
     * Rebuilds the reply from only resultCode 0 and the scaled faces, so any other key in the
     * reply is dropped. The original object comes back unchanged when the faces can't be read,
     * resultCode is missing or nonzero, or building the new object fails.
     */
    private JSONObject scaleResult(JSONObject result, float scale) {
        List<Face> faces = convertResult(result);
        if (faces == null) {
            CVLog.e(TAG, "faces is null, return original result");
            return result;
        }
        // doScale is applied with the given factor to each parsed Face before the list is
        // serialized again.
        for (Face face : faces) {
            face.doScale(scale);
        }
        int resultCode;
        try {
            // The faces are scaled before resultCode is read; if that code is nonzero the scaled
            // copies are dropped and the reply is returned as received.
            resultCode = result.getInt("resultCode");
        } catch (JSONException e) {
            CVLog.e(TAG, "resizeResult faces result error: " + e.getMessage());
            return result;
        }
        if (resultCode != 0) {
            return result;
        }
        JSONObject resultJson = new JSONObject();
        Gson gson = getGson();
        try {
            resultJson.put("resultCode", 0);
            resultJson.put("faces", new JSONArray(gson.toJson(faces)));
        } catch (JSONException e) {
            CVLog.e(TAG, "resizeResult faces result error: " + e.getMessage());
            return result;
        }
        return resultJson;
    }

    /**
     * Returns null for a null input, a missing faces key or an unreadable value; otherwise Gson
     * parses the value text into a list of Face.
     */
    public List<Face> convertResult(JSONObject object) {
        if (object == null) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }

        if (!object.has("faces")) {
            CVLog.e(TAG, "convertResult no faces result ");
            return null;
        }

        Gson gson = getGson();
        try {
            String jsonFaces = object.getString("faces");

            if (jsonFaces != null) {
                Type listType = new TypeToken<List<Face>>() {
                }.getType();
                return gson.fromJson(jsonFaces, listType);
            } else {
                CVLog.d(TAG, "There is no face in the object(result)");
                return null;
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Set the input parameters used in face detection.
     *
     * @param configuration , face configuration
     */
    public void setFaceConfiguration(FaceConfiguration configuration) {
        mFaceConfiguration = configuration;
    }

    @Override
    public int getEngineType() {
        return 65537;
    }
}
