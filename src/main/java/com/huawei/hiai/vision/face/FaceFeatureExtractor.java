/*
 * Computes face features for faces already located in a frame. The caller first sets a
 * FaceFeatureConfiguration that lists the faces. extract then checks the frame, picks the target
 * or original bitmap, refuses an empty face list with code 200 and starts the engine. It sends the
 * bitmap to visionDetectFaces under detect type 65541, with the configuration as JSON parameters
 * whose faces are scaled by the frame's scale on a Gson copy. convertResult reads the facefeatures
 * list from the reply, and getVersion reports the engine version from getEngineInfo.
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
import com.huawei.hiai.vision.visionkit.common.EngineInfo;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.face.Face;
import com.huawei.hiai.vision.visionkit.face.FaceFeature;
import com.huawei.hiai.vision.visionkit.face.FaceFeatureConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceFeatureExtractor extends VisionBase {

    private static final String TAG = "FaceFeatureExtractor";

    /**
     * Must be set with at least one face before extract runs; extract scales a copy and leaves
     * this object as set.
     */
    private FaceFeatureConfiguration mFeatureConfiguration;

    public FaceFeatureExtractor(Context context) {
        super(context);
    }

    public JSONObject extract(Frame frame, IVisionCallback callback) {
        CVLog.d(TAG, "extract");
        checkThread();
        final Bitmap bitmap;
        int resultCode = checkFrame(frame);
        // 211: a target bitmap is prepared, 210: the original bitmap is usable
        if (resultCode == 211) {
            bitmap = frame.getTargetBitmap();
        } else if (resultCode == 210) {
            bitmap = frame.getBitmap();
        } else {
            return assemblerResultCode(resultCode);
        }

        // The frame is checked before the configuration, so a bad frame reports its own code even
        // when no faces are set. A missing configuration, a null face list or an empty one gives
        // 200.
        if (mFeatureConfiguration == null || mFeatureConfiguration.getFaces() == null || mFeatureConfiguration.getFaces().size() == 0) {
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(200);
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
            feature.addDetectType(65541);
            // A copy, so the set configuration keeps its rects and each call scales them once.
            FaceFeatureConfiguration configuration =
                    gson.fromJson(gson.toJson(mFeatureConfiguration), FaceFeatureConfiguration.class);
            List<Face> faces = configuration.getFaces();
            // Resize face rect if need
            float scale = frame.getScale();
            // Any scale other than 1 is applied as it is, including zero or negative values, while
            // FaceDetector.detect inverts it for its results. With scale 0.5, doScale receives 0.5
            // for each face.
            if (scale != 1.0f) {
                int facesSize = faces.size();
                for (int i = 0; i < facesSize; i++) {
                    faces.get(i).doScale(scale);
                }
                // The scaled list is stored back in the copy before that copy is serialized.
                configuration.setFaces(faces);
            }
            // Parameters are built from the copy, so they carry the scaled rects.
            String parameters = gson.toJson(configuration);

            feature.setParameters(parameters);
            AnnotateResult annotateResult = service.visionDetectFaces(bitmap, feature, callback);
            // The bitmap is released right after the service call, before the reply is checked.
            recyclerBitmap(frame, bitmap);
            if (annotateResult == null || annotateResult.getResult() == null) {
                CVLog.e(TAG, "get null result from service");
                return assemblerResultCode(101);
            }

            return new JSONObject(annotateResult.getResult());
        } catch (RemoteException e) {
            CVLog.e(TAG, "extract error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }
        recyclerBitmap(frame, bitmap);
        return assemblerResultCode(101);
    }

    /**
     * Returns null for a null input, a missing facefeatures key or an unreadable value; otherwise
     * Gson parses the value text into a list of FaceFeature.
     */
    public List<FaceFeature> convertResult(JSONObject object) {
        if (object == null) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }

        if (!object.has("facefeatures")) {
            CVLog.e(TAG, "convertResult no face features result ");
            return null;
        }

        Gson gson = getGson();
        try {
            String jsonFaces = object.getString("facefeatures");
            if (jsonFaces != null) {
                Type listType = new TypeToken<List<FaceFeature>>() {
                }.getType();
                return gson.fromJson(jsonFaces, listType);
            } else {
                CVLog.d(TAG, "There is no face features in the object(result)");
                return null;
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Set the input parameters used in face features to compute.
     *
     * @param configuration , face feature configuration
     */
    public void setFaceFeatureConfiguration(FaceFeatureConfiguration configuration) {
        mFeatureConfiguration = configuration;
    }

    @Override
    public int getEngineType() {
        return 65541;
    }

    /**
     * Falls back to 101 when getEngineInfo returns null.
     */
    public int getVersion() {
        EngineInfo engineInfo = getEngineInfo();
        if (engineInfo != null) {
            return engineInfo.getVersion();
        }

        return 101;
    }
}
