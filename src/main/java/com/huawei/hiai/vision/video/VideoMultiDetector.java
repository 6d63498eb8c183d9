/*
 * Runs a multi-task video analysis through the remote vision service held by the base class. The
 * caller first supplies a configuration with a task list. detect then checks the video, starts the
 * engine and sends the video path together with the configuration serialized to JSON. It returns
 * the service's JSON result or an object built from a result code. The path of the most recent
 * detect call is kept so the no-argument stopDetect can cancel that same video. convertResult
 * turns one key of a returned JSON object into a typed list with Gson.
 */
package com.huawei.hiai.vision.video;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Video;
import com.huawei.hiai.vision.visionkit.image.detector.AestheticsScore;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;
import com.huawei.hiai.vision.visionkit.video.VideoFaceGroup;
import com.huawei.hiai.vision.visionkit.video.VideoMultiConfiguration;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoMultiDetector extends VisionBase {
    private static final String TAG = "VideoMultiDetector";
    /**
     * Must be set through setVideoMultiConfiguration before detect; while it is null, detect
     * returns result code 201 without contacting the service.
     */
    private VideoMultiConfiguration mConfiguration;
    /**
     * Written by detect just before the service call, so it is set even when that call fails;
     * until the first detect it stays null and stopDetect() returns false.
     */
    private String mPath;
    private static final Map<String, Integer> sFeatureMap = new HashMap<String, Integer>() {
        {
            this.put("faces", 327682);
            this.put("facefeatures", 327683);
            this.put("faceCluster", 327684);
            this.put("aestheticsScoreList", 327685);
        }
    };

    public VideoMultiDetector(Context context) {
        super(context);
    }

    public void setVideoMultiConfiguration(VideoMultiConfiguration mConfiguration) {
        this.mConfiguration = mConfiguration;
    }

    /**
     * Checks run in a fixed order and the first failure wins: missing configuration gives 201, a
     * null or empty task list gives 200, checkVideo gives its own code unless it returns 210, and
     * prepare gives its own code unless it returns 0. Only after all of these is the service
     * called.
     */
    public JSONObject detect(Video video, IVisionCallback iVisionCallback) {
        CVLog.i(TAG, "detect");
        checkThread();
        if (this.mConfiguration == null) {
            CVLog.e(TAG, "configuration null");
            return this.assemblerResultCode(201);
        } else {
            List<String> taskList = mConfiguration.getTaskList();
            if (taskList != null && taskList.size() != 0) {
                int retCode = checkVideo(video);
                if (retCode != 210) {
                    CVLog.e(TAG, "video invalid");
                    return assemblerResultCode(retCode);
                } else {
                    retCode = prepare();
                    if (retCode != 0) {
                        CVLog.e(TAG, "Can't start engine, try restart app, status " + retCode);
                        return assemblerResultCode(retCode);
                    } else {
                        try {
                            Feature feature = new Feature();
                            // The same detect type is used by stopDetect and returned by
                            // getEngineType, so a stop request addresses the engine that detect
                            // started.
                            feature.addDetectType(327690);
                            // The whole configuration, task list included, travels to the service
                            // as one JSON string in the feature parameters.
                            feature.setParameters(this.getGson().toJson(this.mConfiguration));
                            mPath = video.getPath();
                            AnnotateResult result = this.service.visionDetectVideo(mPath, feature, iVisionCallback);
                            // A null AnnotateResult or a null result string both end in code 101,
                            // the same code used for a remote failure or an unparsable JSON reply.
                            if (result != null && result.getResult() != null) {
                                return new JSONObject(result.getResult());
                            }

                            CVLog.e(TAG, "get null result from service");
                            return this.assemblerResultCode(101);
                        } catch (RemoteException e) {
                            CVLog.e(TAG, "detect error: " + e.getMessage());
                        } catch (JSONException e) {
                            CVLog.e(TAG, "convert json error: " + e.getMessage());
                        }

                        return this.assemblerResultCode(101);
                    }
                }
            } else {
                CVLog.e(TAG, "task list is empty");
                return this.assemblerResultCode(200);
            }
        }
    }

    public boolean stopDetect() {
        // Cancels only the video from the most recent detect call; use stopDetect(String[]) to
        // stop other paths.
        return mPath != null ? stopDetect(new String[]{mPath}) : false;
    }

    public boolean stopDetect(String[] paths) {
        CVLog.i(TAG, "stopDetect");
        // Returns false without a remote call when the base class holds no service.
        if (this.service == null) {
            CVLog.e(TAG, "service null");
            return false;
        } else {
            try {
                Feature feature = new Feature();
                feature.addDetectType(327690);

                return this.service.visionStopDetectVideo(paths, feature);
            } catch (RemoteException e) {
                CVLog.e(TAG, "stop detect error: " + e.getMessage());
            }

            return false;
        }
    }

    @Override
    public int getEngineType() {
        return 327690;
    }

    /**
     * The type of T is not checked. The list type is chosen from the key by getTokenType, so the
     * caller must assign the result to the matching type or get a ClassCastException. For example,
     * key "faces" yields a List of VideoFaceGroup. A null object, an empty key, an absent key, an
     * unsupported key or a JSONException all yield null.
     */
    public <T> T convertResult(JSONObject object, String key) {
        if (object != null && !TextUtils.isEmpty(key)) {
            if (!object.has(key)) {
                CVLog.i(TAG, "no key for " + key);
                return null;
            } else {
                Gson gson = this.getGson();
                try {
                    String sourceString = object.getString(key);
                    Type type = getTokenType(key);
                    if (type == null) {
                        CVLog.i(TAG, "unsupported type " + key);
                        return null;
                    }
                    if (sourceString != null) {
                        return gson.fromJson(sourceString,type);
                    } else {
                        CVLog.d(TAG,"There is no video face in the object(result)");
                        return null;
                    }

                }
                catch (JSONException e) {
                    CVLog.e(TAG, "get json string error: " + e.getMessage());
                    return null;
                }
            }
        }
        CVLog.e(TAG, "convertResult object is null ");
        return null;
    }

    /**
     * The three face keys share one element type and "aestheticsScoreList" has another; any other
     * key gives null, which convertResult reports as unsupported.
     */
    private Type getTokenType(String key) {
        Type type = null;
        switch (key) {
            case "faces":
            case "facefeatures":
            case "faceCluster":
                type = new TypeToken<List<VideoFaceGroup>>() {

                }.getType();
                break;
            case "aestheticsScoreList":
                type = new TypeToken<List<AestheticsScore>>() {

                }.getType();
                break;
        }
        return type;
    }
}
