/*
 * Scores images and videos for aesthetics and picks video covers and summaries through a remote
 * vision service, then parses the JSON replies into model objects. Every detect path runs the same
 * steps in order: checkThread, input validation (checkFrame or checkVideos), prepare, then a
 * Feature carrying a detect type and the Gson-serialized mAEModelConfiguration is sent to the
 * service and its result string is wrapped in a JSONObject. A failed step yields a result-code
 * JSONObject from assemblerResultCode instead of service data. The convert methods are a separate
 * second step that a caller applies to those JSONObjects.
 */
package com.huawei.hiai.vision.image.detector;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.RemoteException;
import android.util.Pair;

import com.google.gson.Gson;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.Video;
import com.huawei.hiai.vision.visionkit.image.detector.AEDetectVideoStatus;
import com.huawei.hiai.vision.visionkit.image.detector.AEModelConfiguration;
import com.huawei.hiai.vision.visionkit.image.detector.AEVideoResult;
import com.huawei.hiai.vision.visionkit.image.detector.AestheticsScore;
import com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel.AestheticVideoLiveCover;
import com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel.AestheticVideoSummerization;
import com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel.VideoUtils;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AestheticsScoreDetector extends VisionBase {
    private static final String TAG = "AestheticsScoreDetector";

    /**
     * Compared against the running sum of METADATA_KEY_DURATION values, which Android reports in
     * milliseconds, so all videos in one call share this 600000 ms budget.
     */
    private static final int VIDEO_LENGTH_LIMIT = 600000;

    /**
     * Both bounds are inclusive and apply to the shorter side of the frame, so portrait and
     * landscape videos are treated alike.
     */
    private static final int VIDEO_WIDTH_MIN = 144;
    private static final int VIDEO_WIDTH_MAX = 2160;

    /**
     * Serialized into every request's parameters at call time; never null, because the setter
     * swaps a null argument for a fresh default.
     */
    private AEModelConfiguration mAEModelConfiguration = new AEModelConfiguration();

    /**
     * Value returned by getEngineType; only the image path writes it, and the video methods send
     * their own fixed types without changing it.
     */
    private int mImageDetectType;

    public AestheticsScoreDetector(Context context){
        super(context);
        mImageDetectType = 131074;
    }

    /**
     * A null argument resets to defaults rather than keeping the previous configuration, so Gson
     * always serializes a real object.
     */
    public void setAEModelConfiguration(AEModelConfiguration configuration) {
        if (configuration != null) {
            mAEModelConfiguration = configuration;
        } else {
            mAEModelConfiguration = new AEModelConfiguration();
            CVLog.w(TAG, "setAEModelConfiguration: configuration is null, using default value");
        }
    }

    @Override
    public int getEngineType() {
        return mImageDetectType;
    }

    /**
     * Shared image path: validate the frame, start the engine, send one bitmap, and return either
     * the service JSON or a result-code JSON.
     */
    private JSONObject detectInner(Frame frame, IVisionCallback cb, int detectType) {

        CVLog.d(TAG, "detectInner");
        int result;
        Bitmap bitmapFromFrame;
        // Called before any validation, so the thread rule holds even for input that would be
        // rejected.
        checkThread();
        result = checkFrame(frame);

        // checkFrame picks the source: 210 uses the frame's bitmap and 211 its target bitmap; any
        // other code is reported to the callback and returned without contacting the service.
        switch (result) {
            case 210:
                bitmapFromFrame = frame.getBitmap();
                break;
            case 211:
                bitmapFromFrame = frame.getTargetBitmap();
                break;
            default:
                onDetectedError(result, cb);
                return assemblerResultCode(result);
        }

        // The bitmap is recycled before this early return because it will never be sent.
        result = prepare();
        if (result != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status "
                    + result);
            onDetectedError(result, cb);
            recyclerBitmap(frame, bitmapFromFrame);
            return assemblerResultCode(result);
        }

        Gson gson = getGson();
        try {
            Feature feature = new Feature();
            feature.addDetectType(detectType);
            // Serialized per call, so a configuration set between two detects applies to the
            // second one.
            feature.setParameters(gson.toJson(mAEModelConfiguration));
            AnnotateResult annotateResult = service.visionDetectImage(bitmapFromFrame,
                    feature, cb);
            // Recycled as soon as the service returns, before the reply is inspected, since the
            // result is text and no longer needs the pixels.
            recyclerBitmap(frame, bitmapFromFrame);

            // A missing reply becomes code 101 without calling onDetectedError, whereas the
            // exception path below does notify the callback.
            if (annotateResult != null && annotateResult.getResult() != null) {
                return new JSONObject(annotateResult.getResult());
            } else {
                CVLog.e(TAG, "detectInner detect error: result is null");
                result = 101;
                return assemblerResultCode(result);
            }

        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }

        // Reached only when the service call or JSON parsing threw; both exceptions end in code
        // 101 reported through the callback.
        recyclerBitmap(frame, bitmapFromFrame);
        result = 101;
        onDetectedError(result, cb);
        return assemblerResultCode(result);
    }

    /**
     * Resets the engine type before delegating, so getEngineType matches the type sent in this
     * request.
     */
    public JSONObject detect(Frame frame, IVisionCallback cb) {
        CVLog.d(TAG, "detect");
        mImageDetectType = 131074;
        return detectInner(frame, cb, mImageDetectType);
    }

    /**
     * Prefers "aestheticsScoreList" when present, whose first score is returned, otherwise
     * "aestheticsScore", parsed as one AestheticsScore. Returns null for null input, a missing key,
     * an empty list or a JSON error.
     */
    public AestheticsScore convertResult(JSONObject result) {

        if (result == null) {
            CVLog.e(TAG, "Input JSONObject is null");
            return null;
        }

        String key = "aestheticsScore";
        if (result.has("aestheticsScoreList")) {
            key = "aestheticsScoreList";
        }

        if (!result.has(key)) {
            CVLog.e(TAG, "convertResult no aesthetics score result ");
            return null;
        }

        Gson gson = getGson();
        try {
            String value = result.getString(key);
            if (value != null) {
                if (key.equals("aestheticsScoreList")) {
                    AestheticsScore[] scores = gson.fromJson(value, AestheticsScore[].class);
                    // An empty list such as "[]" yields null, the same as a missing key; a list of
                    // three scores returns only the first.
                    return scores != null && scores.length > 0 ? scores[0] : null;
                }
                return gson.fromJson(value, AestheticsScore.class);
            } else {
                CVLog.d(TAG,
                        "There is no value in the object(result)");
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
        }
        return null;
    }

    /**
     * Both integer keys are required; if either is missing or not numeric, getInt throws and the
     * method returns null instead of a partial status.
     */
    public AEDetectVideoStatus convertDetectVideoStatusResult(JSONObject obj) {
        if (obj == null) {
            CVLog.e(TAG, "Input JSONObject is null");
            return null;
        }
        try {
            int status = obj.getInt("processingStatus");
            int percent = obj.getInt("processPercent");
            return new AEDetectVideoStatus(status, percent);
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
        }
        return null;
    }

    /**
     * Every failure returns an empty fixed-size list, never null, so callers can iterate the
     * result without a null check.
     */
    public List<AestheticsScore> convertVideoScoreResult(JSONObject result) {
        if (result == null) {
            CVLog.e(TAG, "Input JSONObject is null");
            return Arrays.asList();
        }

        if (!result.has("aestheticsScoreList")) {
            CVLog.e(TAG, "convertResult no AestheticsScore[] result ");
            return Arrays.asList();
        }

        Gson gson = getGson();
        try {
            String value = result.getString("aestheticsScoreList");
            if (value != null) {
                return Arrays.asList(gson.fromJson(value, AestheticsScore[].class));
            } else {
                CVLog.d(TAG,
                        "There is no value in the object(result)");
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
        }
        return Arrays.asList();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    private int checkVideos(Video[] videos) {
        if (videos == null) {
            CVLog.e(TAG, "getVideoCover no videos");
            return 201;
        }

        if (videos.length == 0) {
            CVLog.e(TAG, "getVideoCover no videos");
            return 201;
        }

        if (videos.length > 10) {
            CVLog.e(TAG, "getVideoCover too many videos, larger than 10");
            return 200;
        }

        // Cumulative across the array: three 250000 ms videos reach 500000 after the second and
        // 750000 after the third, which exceeds 600000 and returns 200.
        long videoTotalDuration = 0;
        for (Video video : videos) {
            if (null == video || null == video.getPath()) {
                CVLog.e(TAG, "Input frame or bitmap is null");
                return 201;
            }

            MediaMetadataRetriever retr = new MediaMetadataRetriever();

            String durationRetr;
            String widthRetr;
            String heightRetr;
            int widthInt = 0;
            int heightInt = 0;
            try {

                retr.setDataSource(VideoUtils.getFileDescriptor(video.getPath(), getContext()));

                durationRetr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                widthRetr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                heightRetr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            } catch (IllegalArgumentException e) {
                CVLog.e(TAG, "IllegalArgumentException");
                return 201;
            } catch (Exception e) {
                CVLog.e(TAG, e.getMessage());
                return 201;
            } finally {
                VideoUtils.close();
                try {
                    retr.release();
                } catch (IOException e) {
                    CVLog.e(TAG, "release error: " + e.getMessage());
                }
            }

            CVLog.v(TAG,
                    "duration of the video selected, onActivityResult: " + durationRetr);

            // A null metadata string also lands here, because Long.parseLong and Integer.parseInt
            // throw NumberFormatException on null, so missing metadata gives 200 rather than 201.
            try {
                long duration = Long.parseLong(durationRetr);
                videoTotalDuration += duration;

                // Checked right after adding each video, so an over-long total returns before that
                // video's size is parsed.
                if (videoTotalDuration > VIDEO_LENGTH_LIMIT) {
                    CVLog.e(TAG,
                            "Video is too long than " + VIDEO_LENGTH_LIMIT);
                    return 200;
                }

                widthInt = Integer.parseInt(widthRetr);
                heightInt = Integer.parseInt(heightRetr);
            } catch (NumberFormatException e) {
                CVLog.e(TAG, e.getMessage());
                return 200;
            }

            // Takes the shorter side: a 1920x1080 video gives 1080 and passes, while 4096x2304
            // gives 2304 and fails the 2160 maximum.
            int videoRes = widthInt > heightInt ? heightInt : widthInt;

            if (videoRes < VIDEO_WIDTH_MIN || videoRes > VIDEO_WIDTH_MAX) {
                CVLog.e(TAG, "Video is smaller than "
                        + VIDEO_WIDTH_MIN + " or larger than "
                        + VIDEO_WIDTH_MAX);
                return 200;
            }
        }

        return 210;
    }

    /**
     * Scores one video; a null video becomes a null array element, which checkVideos rejects with
     * 201.
     */
    public JSONObject detectVideo(Video video, IVisionCallback cb) {

        CVLog.d(TAG, "detectVideo");
        checkThread();
        int ret = checkVideos(new Video[]{video});
        if (ret != 210) {
            onDetectedError(ret, cb);
            return assemblerResultCode(ret);
        }

        ret = prepare();
        if (ret != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status "
                    + ret);
            onDetectedError(ret, cb);
            return assemblerResultCode(ret);
        }

        Gson gson = getGson();
        try {
            Feature feature = new Feature();

            // Uses a fixed detect type and leaves mImageDetectType alone, so getEngineType still
            // reports the image type.
            feature.setParameters(gson.toJson(mAEModelConfiguration));
            feature.addDetectType(131092);
            AnnotateResult annotateResult = service.visionDetectVideoScore(video.getPath(),
                    feature, cb);

            if (annotateResult != null && annotateResult.getResult() != null) {
                return new JSONObject(annotateResult.getResult());
            } else {
                CVLog.e(TAG, "detectVideo detect error: result is null");
                ret = 101;
                return assemblerResultCode(ret);
            }

        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }

        ret = 101;
        onDetectedError(ret, cb);
        return assemblerResultCode(ret);
    }

    /**
     * Shared path for static cover, live cover and summarization; only the detect type differs,
     * and it selects which reply key the service fills.
     */
    private JSONObject getVideoCover(Video[] videos, IVisionCallback cb, int detectType){
        CVLog.d(TAG, "getVideoCover");
        checkThread();
        int ret = checkVideos(videos);
        if (ret != 210) {
            onDetectedError(ret, cb);
            return assemblerResultCode(ret);
        }

        ret = prepare();
        if (ret != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status "
                    + ret);
            onDetectedError(ret, cb);
            return assemblerResultCode(ret);
        }

        // Built only after checkVideos passed, so every path is non-null and kept in input order.
        String[] path = new String[videos.length];
        for (int i=0; i<videos.length; i++) {
            path[i] = videos[i].getPath();
        }

        Gson gson = getGson();
        try {
            Feature feature = new Feature();
            feature.setParameters(gson.toJson(mAEModelConfiguration));
            feature.addDetectType(detectType);
            AnnotateResult annotateResult = service.visionGetVideoCover(path,
                    feature, cb);

            if (annotateResult != null && annotateResult.getResult() != null) {
                return new JSONObject(annotateResult.getResult());
            } else {
                CVLog.e(TAG, "getVideoCover detect error: result is null");
                ret = 101;
                return assemblerResultCode(ret);
            }

        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }

        ret = 101;
        onDetectedError(ret, cb);
        return assemblerResultCode(ret);
    }

    /**
     * Static and live covers accept one video; summarization accepts an array of up to ten.
     */
    public JSONObject getVideoStaticCover(Video video, IVisionCallback cb) {
        Video[] videos = new Video[]{video};
        return getVideoCover(videos, cb, 131093);
    }

    public JSONObject getVideoLiveCover(Video video, IVisionCallback cb) {
        Video[] videos = new Video[]{video};
        return getVideoCover(videos, cb, 131094);
    }

    public JSONObject getVideoSummerization(Video[] videos, IVisionCallback cb) {
        return getVideoCover(videos, cb, 131095);
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public AEVideoResult convertVideoSummaryResult(JSONObject result) {

        if (result == null) {
            CVLog.e(TAG, "Input JSONObject is null");
            return null;
        }

        if (!result.has("videoStaticCover") && !result.has("videoLiveCover")
                && !result.has("videoSummerization")) {
            CVLog.e(TAG, "convertResult no AEVideoResult result ");
            return null;
        }

        Gson gson = getGson();
        AEVideoResult videoResult = new AEVideoResult();

        try {
            if (result.has("videoStaticCover")) {
                long value = result.getLong("videoStaticCover");
                videoResult.setVideoStaticCover(value);
            }
            if (result.has("videoLiveCover")) {
                AestheticVideoLiveCover cover = gson.fromJson(result.getString("videoLiveCover"), AestheticVideoLiveCover.class);
                // If Gson yields null for the live cover, that field is left unset and the other
                // keys are still parsed.
                if (cover != null) {
                    videoResult.setVideoLiveCover(new Pair<>(cover.getStartFrameTimeStamp(), cover.getEndFrameTimeStamp()));
                }
            }

            if (result.has("videoSummerization")) {
                // Each summarization entry is parsed from the array in its original order.
                List summaryList = Arrays.asList(gson.fromJson(result.getString("videoSummerization"), AestheticVideoSummerization[].class));
                videoResult.setVideoSummerization(summaryList);
            }
            return videoResult;
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
        }

        return null;
    }

    /**
     * Validates with the same rules as the detect calls but uses prepareService instead of
     * prepare, skips checkThread and sends no callback; any failure is reported only as false.
     */
    public boolean stopDetectVideo(Video[] videos, int type) {
        int ret = checkVideos(videos);
        if (ret != 210) {
            return false;
        }

        ret = prepareService();
        if (ret != 0) {
            return false;
        }

        try {
            Feature feature = new Feature();
            // The caller supplies the detect type, which should match the one the running
            // detection used.
            feature.addDetectType(type);
            String[] path = new String[videos.length];
            for (int i=0; i<videos.length; i++) {
                path[i] = videos[i].getPath();
            }
            return service.visionStopDetectVideo(path, feature);

        } catch (RemoteException e) {
            CVLog.e(TAG,
                    "stopDetectVideo error: " + e.getMessage());
            CVLog.e(TAG,
                    "stopDetectVideo: does not supported now");
            return false;
        }
    }
}
