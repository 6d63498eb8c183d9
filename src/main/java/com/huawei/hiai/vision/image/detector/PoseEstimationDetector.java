/*
 * Estimates body skeletons on a copy of the bitmap shrunk to 256 x 256 and, when the frame asks
 * for it, scales the returned points back by the frame's scale. detect checks the thread and the
 * frame and records the chosen bitmap's width and height in the PoseEstimationConfiguration,
 * creating one if none was set. It then makes the scaled copy and calls prepare and the service,
 * sending the configuration as Gson JSON parameters. The JSON reply goes through resizeResult,
 * which reuses convertResult to read the PoseEstimationResult entry, divides each point by the
 * frame's scale, and writes the list back under the same key.
 */
package com.huawei.hiai.vision.image.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.detector.BodySkeletons;
import com.huawei.hiai.vision.visionkit.image.detector.PoseEstimationConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BodySkeletons tracking detector.
 */
public class PoseEstimationDetector extends VisionBase {

    private static final String TAG = "PoseEstimationDetector";

    private static final int RESIZED_WIDTH = 256;

    private static final int RESIZED_HEIGHT = 256;

    /**
     * May be left null by the caller, in which case detect creates one sized to the bitmap; after
     * that detect overwrites its width and height on every call, so one instance serves all calls.
     */
    private PoseEstimationConfiguration mPoseEstimationConfiguration = null;

    /**
     * Constructor.
     *
     * @param context Context
     */
    public PoseEstimationDetector(Context context) {
        super(context);
    }

    /**
     * Set poseEstimation configuration.
     */
    public void setPoseEstimationConfiguration(PoseEstimationConfiguration poseConfiguration) {
        this.mPoseEstimationConfiguration = poseConfiguration;
    }

    /**
     * Synchronize to detect picture.
     *
     * @param frame frame
     * @param cb callback
     * @return JSONObject
     */
    public JSONObject detect(Frame frame, IVisionCallback cb) {
        checkThread();
        Bitmap bm;
        int status = checkFrame(frame);
        if (status == 211) {
            bm = frame.getTargetBitmap();
        } else if (status == 210) {
            bm = frame.getBitmap();
        } else {
            return assemblerResultCode(status);
        }

        // Width and height are taken before resizing, so the parameters carry the chosen bitmap's
        // size, not 256 x 256; for a 1024 x 768 target bitmap they carry 1024 and 768.
        if (mPoseEstimationConfiguration == null) {
            mPoseEstimationConfiguration = new PoseEstimationConfiguration(bm.getWidth(), bm.getHeight());
        } else {
            mPoseEstimationConfiguration.setWidth(bm.getWidth());
            mPoseEstimationConfiguration.setHeight(bm.getHeight());
        }

        // The size is fixed and the aspect ratio is not kept, so a 1024 x 768 bitmap also becomes
        // 256 x 256; the false argument turns bitmap filtering off for the scale-down.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, RESIZED_WIDTH, RESIZED_HEIGHT, false);
        // A target bitmap (211) is released here; the frame's own bitmap (210) stays the caller's,
        // and is itself sent when it is already 256 x 256. From here on only resizedBitmap is
        // released.
        recyclerBitmap(frame, bm);
        // prepare runs after the scaled copy exists, so its failure path passes resizedBitmap, not
        // bm, to recyclerBitmap.
        status = prepare();
        if (status != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + status);
            recyclerBitmap(frame, resizedBitmap);
            return assemblerResultCode(status);
        }
        try {
            Feature feature = new Feature();
            feature.addDetectType(131102);
            feature.setParameters(getGson().toJson(mPoseEstimationConfiguration));
            // Only the 256 x 256 copy is sent to the service.
            AnnotateResult result = service.visionDetectImage(resizedBitmap, feature, cb);
            // A null result or result string yields code 101.
            if (result == null || result.getResult() == null) {
                recyclerBitmap(frame, resizedBitmap);
                return assemblerResultCode(101);
            }
            JSONObject jsonResult = null;
            try {
                // A reply that is not valid JSON is logged and leaves jsonResult null, so detect
                // then returns null instead of a result code.
                jsonResult = resizeResult(new JSONObject(result.getResult()), frame);
            } catch (JSONException e) {
                CVLog.e(TAG, "get json result error: " + e.getMessage());
            }
            recyclerBitmap(frame, resizedBitmap);
            return jsonResult;
        } catch (RemoteException e) {
            recyclerBitmap(frame, resizedBitmap);
            // A RemoteException from the service maps to 521, while the other failures here give
            // 101 or the prepare status.
            return assemblerResultCode(521);
        }
    }

    // Scales the skeleton points back to the original image size.
    private JSONObject resizeResult(JSONObject result, Frame frame) {
        // Points are rescaled only when the frame reports isNeedResize; otherwise the service's
        // JSON is returned unchanged.
        if (frame.isNeedResize()) {
            List<BodySkeletons> bodySkeletonsArray = convertResult(result);
            // convertResult returns null when the entry is missing or unreadable, and the result
            // is then also returned unchanged.
            if (bodySkeletonsArray != null) {
                List<Point> pts;
                Gson gson = getGson();
                int totalItemArray = bodySkeletonsArray.size();
                for (int itemCounter = 0; itemCounter < totalItemArray; itemCounter++) {
                    BodySkeletons bodySkeletons = bodySkeletonsArray.get(itemCounter);
                    pts = bodySkeletons.getPosition();
                    int totalpos = pts.size();
                    List<Point> newPointsArray = new ArrayList<>(0);
                    for (int ii = 0; ii < totalpos; ii++) {
                        // Each coordinate is divided by frame.getScale() and truncated to int;
                        // with a scale of 0.5, a point at (100, 51) becomes (200, 102).
                        newPointsArray.add(new Point((int) (pts.get(ii).x / frame.getScale()),
                                (int) (pts.get(ii).y / frame.getScale())));
                    }
                    bodySkeletons.setPosition(newPointsArray);
                    bodySkeletonsArray.set(itemCounter, bodySkeletons);
                }
                try {
                    // put replaces the PoseEstimationResult entry with the rescaled list as a Gson
                    // string, so convertResult can read the same key afterwards.
                    result.put("PoseEstimationResult", gson.toJson(bodySkeletonsArray));
                } catch (JSONException e) {
                    CVLog.e(TAG, "resizeResult error: " + e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * Convert json result to BodySkeletons.
     *
     * @param result result object.
     * @return List<BodySkeletons> bodySkeletons result list
     */
    public List<BodySkeletons> convertResult(JSONObject result) {
        if (result == null) {
            CVLog.e(TAG, "convertResult JSONObject is null");
            return null;
        }
        if (!result.has("PoseEstimationResult")) {
            CVLog.e(TAG, "convertResult no BodySkeletons result ");
            return null;
        }
        String json;
        Gson gson = getGson();
        try {
            // Gson parses the entry's text through a TypeToken into a list of BodySkeletons; an
            // empty JSON array gives an empty list.
            json = result.getString("PoseEstimationResult");
            if (json != null) {
                Type listType = new TypeToken<List<BodySkeletons>>() {}.getType();
                return gson.fromJson(json, listType);
            }
            CVLog.d(TAG, "convertResult, no BodySkeletons in the object(result)");
        } catch (JSONException e) {
            CVLog.e(TAG, "convertResult, json string error: " + e.getMessage());
        }
        // Null is returned for a JSONException as well as for the missing-key case above.
        return null;
    }

    /**
     * Get Engine type.
     *
     * @return engine type.
     */
    @Override
    public int getEngineType() {
        return 131102;
    }



}
