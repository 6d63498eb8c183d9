/*
 * Compares the faces in two frames through the vision service. faceCompare checks each frame in
 * turn and takes its target or original bitmap. It then starts the engine and sends both bitmaps
 * with detect type 65538. convertResult turns the faceCompare entry of the reply into a
 * FaceCompareResult with Gson. Each bitmap already chosen is passed to recyclerBitmap before
 * faceCompare returns, and errors come back as result-code JSON from assemblerResultCode.
 */
package com.huawei.hiai.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.face.FaceCompareResult;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceComparator extends VisionBase {

    private static final String TAG = "FaceComparator";

    public FaceComparator(Context context) {
        super(context);
    }

    public JSONObject faceCompare(Frame frame1, Frame frame2, IVisionCallback callback) {
        CVLog.d(TAG, "faceCompare");
        checkThread();
        final Bitmap bitmap1;
        final Bitmap bitmap2;
        // The first frame is checked alone; if it fails no bitmap has been chosen yet, so its code
        // returns without any release.
        int resultCode1 = checkFrame(frame1);
        // 211: a target bitmap is prepared, 210: the original bitmap is usable
        if (resultCode1 == 211) {
            bitmap1 = frame1.getTargetBitmap();
        } else if (resultCode1 == 210) {
            bitmap1 = frame1.getBitmap();
        } else {
            return assemblerResultCode(resultCode1);
        }

        // The second frame is checked only after the first passed, so a failure here must release
        // bitmap1 before returning.
        int resultCode2 = checkFrame(frame2);
        if (resultCode2 == 211) {
            bitmap2 = frame2.getTargetBitmap();
        } else if (resultCode2 == 210) {
            bitmap2 = frame2.getBitmap();
        } else {
            recyclerBitmap(frame1, bitmap1);
            return assemblerResultCode(resultCode2);
        }

        // The engine is started only once both frames pass; on a nonzero status both bitmaps are
        // released and that status is returned.
        int prepareStatus = prepare();
        if (prepareStatus != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + prepareStatus);
            recyclerBitmap(frame1, bitmap1);
            recyclerBitmap(frame2, bitmap2);
            return assemblerResultCode(prepareStatus);
        }

        Feature feature = new Feature();
        feature.addDetectType(65538);

        try {
            // Both bitmaps and the callback go to the service in a single call.
            AnnotateResult result = service.visionCompareFace(bitmap1, bitmap2, feature, callback);
            // A null reply or result string falls through to the shared failure path and returns
            // code 101.
            if (result != null && result.getResult() != null) {
                recyclerBitmap(frame1, bitmap1);
                recyclerBitmap(frame2, bitmap2);
                return new JSONObject(result.getResult());
            }
        } catch (RemoteException e) {
            CVLog.e(TAG, "faceCompare error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "faceCompare json error: " + e.getMessage());
        }

        // Remote errors, JSON errors and empty replies all reach this exit and return 101.
        recyclerBitmap(frame1, bitmap1);
        recyclerBitmap(frame2, bitmap2);
        CVLog.d(TAG, "faceCompare result is null ");
        return assemblerResultCode(101);
    }

    /**
     * Returns null for a null input, a missing faceCompare key or an unreadable value.
     */
    public FaceCompareResult convertResult(JSONObject object) {
        if (object == null) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }

        if (!object.has("faceCompare")) {
            CVLog.e(TAG, "convertResult no face compare result ");
            return null;
        }

        Gson gson = getGson();
        try {
            // The value is taken as text and parsed again by Gson into one FaceCompareResult.
            String jsonFaces = object.getString("faceCompare");

            if (jsonFaces != null) {
                return gson.fromJson(jsonFaces, FaceCompareResult.class);
            } else {
                CVLog.d(TAG, "There is result for face compare!!! ");
                return null;
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
            return null;
        }
    }

    @Override
    public int getEngineType() {
        return 65538;
    }
}
