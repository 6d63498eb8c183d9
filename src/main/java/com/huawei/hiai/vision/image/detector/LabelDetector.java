package com.huawei.hiai.vision.image.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.Video;
import com.huawei.hiai.vision.visionkit.image.detector.Label;
import com.huawei.hiai.vision.visionkit.image.detector.LabelConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Label detection for images and videos. The detect type sent is normally the first entry of the
 * LabelConfiguration's detect types.
 */
public class LabelDetector extends VisionBase {
    private static final String TAG = "LabelDetector";

    /**
     * Path of the last video sent by detectVideo or detectVideoTheme, read by stopDetect(). It is
     * set before the remote call and never cleared here.
     */
    private String mPath = null;
    /**
     * Default parameters of image annotation.
     */
    private LabelConfiguration mLabelConfiguration = new LabelConfiguration();

    /**
     * Build the LabelDetector instance, you can obtain by the context.
     *
     * @param context The context of Android.
     */
    public LabelDetector(Context context) {
        super(context);
    }

    @Override
    public int getEngineType() {
        // The first configured detect type wins; a null or empty list falls back to 131073.
        List<Integer> typeList = mLabelConfiguration.getDetectTypes();
        if (typeList != null && typeList.size() > 0) {
            return mLabelConfiguration.getDetectTypes().get(0);
        }
        return 131073;
    }

    /**
     * Detect the frame, and get the JSONObject structure of the result object.
     *
     * @param frame The frame object.
     * @param cb    The callback object.
     * @return the JSONObject structure of the result object.
     */
    public JSONObject detect(Frame frame, IVisionCallback cb) {
        CVLog.d(TAG, "detect");
        Bitmap bitmap;
        checkThread();
        // Code 211 selects the target bitmap and 210 the plain bitmap. Any other code is returned
        // without touching cb.
        int result = checkFrame(frame);
        if (result == 211) {
            bitmap = frame.getTargetBitmap();
        } else if (result == 210) {
            bitmap = frame.getBitmap();
        } else {
            return assemblerResultCode(result);
        }

        result = prepare();
        if (result != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + result);
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(result);
        }

        try {
            Feature feature = new Feature();
            feature.addDetectType(getEngineType());
            feature.setParameters(getGson().toJson(mLabelConfiguration));
            AnnotateResult annotateResult = service.visionDetectImage(bitmap, feature, cb);
            recyclerBitmap(frame, bitmap);

            if (annotateResult != null && annotateResult.getResult() != null) {
                float scale = frame.getScale();
                // Non-positive scales are left unscaled, which also keeps the 1 / scale below from
                // dividing by zero.
                if (scale == 1 || scale <= 0) {
                    return new JSONObject(annotateResult.getResult());
                }
                // Inverts the frame scale so rects map back to the caller's image. For example, a
                // scale of 0.5 becomes 2, and a left edge of 100 becomes 200.
                scale = 1 / scale;
                return scaleResult(new JSONObject(annotateResult.getResult()), scale);
            } else {
                CVLog.e(TAG, "get null result from service");
                result = 101;
                return assemblerResultCode(result);
            }
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }

        recyclerBitmap(frame, bitmap);
        result = 101;
        return assemblerResultCode(result);
    }

    /**
     * Detect the video, and get the JSONObject structure of the result object.
     *
     * @param video The video object.
     * @param cb    The callback object.
     * @return the JSONObject structure of the result object.
     */
    public JSONObject detectVideo(Video video, IVisionCallback cb) {
        CVLog.i(TAG, "detect");
        int result;
        checkThread();
        if (mLabelConfiguration == null) {
            CVLog.e(TAG, "configuration null");
            result = 201;
            return assemblerResultCode(result);
        }
        // Video labeling accepts only a configuration whose first detect type is 327691; any other
        // first type, or none, gives 200. getEngineType then sends that same type.
        if (getEngineType() != 327691) {
            CVLog.e(TAG, "DetectType error!");
            result = 200;
            return assemblerResultCode(result);
        }

        result = checkVideo(video);
        if (result != 210) {
            CVLog.e(TAG, "video invalid");
            return assemblerResultCode(result);
        }

        result = prepare();
        if (result != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + result);
            return assemblerResultCode(result);
        }

        try {
            Feature feature = new Feature();
            feature.addDetectType(getEngineType());

            Gson gson = new Gson();
            feature.setParameters(gson.toJson(mLabelConfiguration));

            // Stored before the remote call so stopDetect() can target this video while it runs,
            // even if the call fails.
            mPath = video.getPath();
            AnnotateResult annotateResult = service.visionDetectVideo(video.getPath(), feature, cb);

            if (annotateResult != null && annotateResult.getResult() != null) {
                return new JSONObject(annotateResult.getResult());
            }
            CVLog.e(TAG, "get null result from service");
            result = 101;
            return assemblerResultCode(result);
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }
        result = 101;
        return assemblerResultCode(result);
    }

    /**
     * Detect the video theme, and get the JSONObject structure of the result object.
     *
     * @param video The video object.
     * @param cb    The callback object.
     * @return the JSONObject structure of the result object.
     */
    public JSONObject detectVideoTheme(Video video, IVisionCallback cb) {
        // Always sends detect type 327692, whatever the configuration lists, though the
        // configuration's parameters are still sent. Unlike detectVideo, the configured type is
        // not checked here.
        CVLog.i(TAG, "detect");
        int result;
        checkThread();
        if (mLabelConfiguration == null) {
            CVLog.e(TAG, "configuration null");
            result = 201;
            return assemblerResultCode(result);
        }
        result = checkVideo(video);
        if (result != 210) {
            CVLog.e(TAG, "video invalid");
            return assemblerResultCode(result);
        }

        result = prepare();
        if (result != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + result);
            return assemblerResultCode(result);
        }

        try {
            Feature feature = new Feature();
            feature.addDetectType(327692);

            Gson gson = new Gson();
            feature.setParameters(gson.toJson(mLabelConfiguration));

            mPath = video.getPath();
            AnnotateResult annotateResult = service.visionDetectVideo(video.getPath(), feature, cb);

            if (annotateResult != null && annotateResult.getResult() != null) {
                return new JSONObject(annotateResult.getResult());
            } else {
                CVLog.e(TAG, "get null result from service");
                result = 101;
                return assemblerResultCode(result);
            }
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }
        result = 101;
        return assemblerResultCode(result);
    }

    /**
     * Stop detect the last detecting video.
     *
     * @return true, stop detect success; false, stop failed.
     */
    public boolean stopDetect() {
        CVLog.i(TAG, "stopDetect");
        if (mPath == null) {
            CVLog.e(TAG, "video path is null, no video detected now");
            return false;
        }

        return stopDetect(new String[]{mPath});
    }

    /**
     * Stop detect the detecting video.
     *
     * @param path [in]: paths of the videos being detected
     * @return true, stop detect success; false, stop failed.
     */
    public boolean stopDetect(String[] path) {
        // Does not call prepare: if service is null, false is returned before the path is
        // examined.
        boolean result;
        if (service == null) {
            CVLog.e(TAG, "service null");
            return false;
        }
        if (path == null) {
            CVLog.e(TAG, "video path is null, no video detected now");
            return false;
        }
        try {
            Feature feature = new Feature();
            // Sends getEngineType at the time of stopping (the configuration's first detect type,
            // or 131073 when it lists none), so setting a new configuration after starting changes
            // the type sent here.
            feature.addDetectType(getEngineType());
            result = service.visionStopDetectVideo(path, feature);
        } catch (RemoteException e) {
            CVLog.e(TAG, "stop detect error: " + e.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Set the configuration parameters for Label detector.
     *
     * @param model the configuration parameters of the label detector.
     */
    public void setLabelConfiguration(LabelConfiguration model) {
        if (model == null) {
            CVLog.d(TAG, "setLabelConfiguration labelConfiguration is null ");
            mLabelConfiguration = new LabelConfiguration();
            return;
        }
        mLabelConfiguration = model;
    }

    /**
     * Parses the value under "label" as a Label. Returns null for null input, a missing key or a
     * JSON error.
     */
    public Label convertResult(JSONObject result) {
        if (result == null) {
            CVLog.e(TAG, "JSONObject is null");
            return null;
        }

        if (!result.has("label")) {
            CVLog.e(TAG, "convertResult no label result ");
            return null;
        }

        Gson gson = getGson();
        try {
            String json = result.getString("label");
            if (json != null) {
                return gson.fromJson(json, Label.class);
            } else {
                CVLog.d(TAG, "There is no label in the object(result)");
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
        }

        return null;
    }

    /**
     * Multiplies every object rect by scale and rebuilds the result with only "resultCode" and
     * "label", so any other keys are dropped. The original result comes back unchanged when no
     * label parses, "resultCode" is missing, or it is nonzero.
     */
    private JSONObject scaleResult(JSONObject result, float scale) {
        int code;
        Label label = convertResult(result);
        if (label == null) {
            CVLog.e(TAG, "label is null, return original result");
            return result;
        }

        Rect[] rectArray = label.getObjectRects();
        for (Rect rect : rectArray) {
            // The int cast truncates toward zero: 33 * 1.5 = 49.5 becomes 49.
            rect.top = (int) (rect.top * scale);
            rect.left = (int) (rect.left * scale);
            rect.right = (int) (rect.right * scale);
            rect.bottom = (int) (rect.bottom * scale);
        }

        try {
            code = result.getInt("resultCode");
        } catch (JSONException e) {
            CVLog.e(TAG, "resizeResult label result error: " + e.getMessage());
            return result;
        }
        // The rects were scaled on the parsed copy only, so a nonzero code returns the original,
        // unscaled result.
        if (code != 0) {
            return result;
        }

        CVLog.d(TAG, "scale result: " + scale);
        JSONObject obj = new JSONObject();
        Gson gson = getGson();
        try {
            obj.put("resultCode", 0);
            // Stored as a JSON string, which convertResult reads back with getString.
            obj.put("label", gson.toJson(label));
        } catch (JSONException e) {
            CVLog.e(TAG, "resizeResult label result error: " + e.getMessage());
            return result;
        }
        return obj;
    }
}
