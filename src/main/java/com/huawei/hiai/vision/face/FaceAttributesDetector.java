/*
 * Runs face attribute detection on one frame through the remote vision service and turns the JSON
 * reply into FaceAttributesInfo objects. detectFaceAttributes checks the frame with the overridden
 * checkFrame, which adds a 64 by 64 minimum to the base check. It then picks the target or
 * original bitmap, starts the engine with prepare, and sends the bitmap with detect type 131090.
 * Once a bitmap is chosen it is passed to recyclerBitmap before every return. Failures come back
 * as JSON built by assemblerResultCode rather than as exceptions, and convertResult and
 * convertResultEx read a reply with Gson.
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
import com.huawei.hiai.vision.visionkit.face.FaceAttributesInfo;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceAttributesDetector extends VisionBase {

    /**
     * Smallest accepted bitmap width in pixels; checkFrame rejects narrower bitmaps with code 200.
     */
    private static final int MIN_WIDTH = 64;

    /**
     * Smallest accepted bitmap height in pixels, checked together with MIN_WIDTH in checkFrame.
     */
    private static final int MIN_HEIGHT = 64;

    /**
     * Pixel limit that this detector reports through its getPicelLimit override.
     */
    private static final int MAX_SIZE = 12600000;

    private static final String TAG = "FaceAttributesDetector";

    public FaceAttributesDetector(Context context) {
        super(context);
    }

    public JSONObject detectFaceAttributes(Frame frame, IVisionCallback callback) {
        CVLog.d(TAG, "detectFaceAttributes");
        checkThread();
        // Any code other than 210 or 211 is wrapped by assemblerResultCode and returned before the
        // engine is started, so no bitmap needs releasing on that path.
        int resultCode = checkFrame(frame);
        final Bitmap bitmap;
        // 211: a target bitmap is prepared, 210: the original bitmap is usable
        if (resultCode == 211) {
            bitmap = frame.getTargetBitmap();
        } else if (resultCode == 210) {
            bitmap = frame.getBitmap();
        } else {
            return assemblerResultCode(resultCode);
        }

        // prepare must return 0 before service is used; a nonzero status is returned as the result
        // code after the bitmap is released.
        int prepareStatus = prepare();
        if (prepareStatus != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + prepareStatus);
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(prepareStatus);
        }

        try {
            Feature feature = new Feature();
            feature.addDetectType(131090);
            // The callback is handed to the service unchanged together with the chosen bitmap.
            AnnotateResult annotateResult = service.visionDetectImage(bitmap, feature, callback);
            if (annotateResult == null || annotateResult.getResult() == null) {
                CVLog.e(TAG, "detect error: result is null");
                recyclerBitmap(frame, bitmap);
                return assemblerResultCode(101);
            }
            // The bitmap is released before parsing, so a parse failure on the next line still
            // reaches the shared exit below.
            recyclerBitmap(frame, bitmap);
            return new JSONObject(annotateResult.getResult());

        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }
        recyclerBitmap(frame, bitmap);
        // Remote errors and JSON errors both end here with code 101.
        return assemblerResultCode(101);
    }

    public FaceAttributesInfo convertResult(JSONObject object) {
        if (object == null) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }

        // Null is returned both when the key is absent and when its value can't be read, the same
        // as for a null input.
        if (!object.has("face_attributes")) {
            CVLog.e(TAG, "convertResult no docdetect result ");
            return null;
        }

        FaceAttributesInfo faceAttributesInfo;
        Gson gson = getGson();
        try {
            // getString gives the value as text, which Gson then parses again into one
            // FaceAttributesInfo.
            faceAttributesInfo = gson.fromJson(object.getString("face_attributes"), FaceAttributesInfo.class);
        } catch (JSONException e) {
            CVLog.e(TAG, "convertResult json error: " + e.getMessage());
            return null;
        }
        return faceAttributesInfo;
    }

    /**
     * Prefers the list under face_emotion_attributes. Only when that key is missing does it fall
     * back to face_attributes, wrapping the single parsed object in a one-element list. Null comes
     * back when neither key yields a result.
     */
    public List<FaceAttributesInfo> convertResultEx(JSONObject object) {
        if (object == null) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }

        // When this key exists its parse result is returned as it is, with no fallback to
        // face_attributes even if parsing fails.
        if (object.has("face_emotion_attributes")) {
            CVLog.d(TAG, "convertResult face emotion attribute  result face_emotion_attributes");

            List<FaceAttributesInfo> faceAttributesInfoList;
            Gson gson = getGson();
            try {
                faceAttributesInfoList = gson.fromJson(object.getString("face_emotion_attributes"), new TypeToken<List<FaceAttributesInfo>>() {
                }.getType());
            } catch (JSONException e) {
                CVLog.e(TAG, "convertResult json error: " + e.getMessage());
                return null;
            }
            return faceAttributesInfoList;
        }

        if (object.has("face_attributes")) {
            FaceAttributesInfo faceAttributesInfo = convertResult(object);
            if (faceAttributesInfo != null) {
                List<FaceAttributesInfo> faceAttributesInfoList = new ArrayList<>();
                faceAttributesInfoList.add(faceAttributesInfo);
                return faceAttributesInfoList;
            }
        }

        CVLog.d(TAG, "convertResult no docdetect result face_emotion_attributes");
        return null;
    }

    @Override
    public int getEngineType() {
        return 131090;
    }

    @Override
    protected int getPicelLimit() {
        return MAX_SIZE;
    }

    @Override
    public int checkFrame(Frame frame) {
        int checkResult = super.checkFrame(frame);
        if (checkResult != 210) {
            return checkResult;
        }

        // Example: a bitmap 63 high and 200 wide fails on height and yields 200, while 64 by 64
        // passes. The size is read from getBitmap, not from a target bitmap.
        if (frame.getBitmap().getHeight() < MIN_HEIGHT || frame.getBitmap().getWidth() < MIN_WIDTH) {
            CVLog.e(TAG, "check input: input image width or height < 64");
            return 200;
        }

        return 210;
    }
}
