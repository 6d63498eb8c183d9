/*
 * Runs text recognition on a frame through the remote vision service and parses the result into a
 * Text object. The overridden checkFrame adds per-engine size limits and, for two engine types,
 * writes the bitmap size into the configuration. detect depends on that order: it calls checkFrame
 * first, then clamps the region of interest to the chosen bitmap and serialises the configuration
 * into the request. convertResult reads the "common_text" field of the returned JSON.
 */
package com.huawei.hiai.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;
import com.huawei.hiai.vision.visionkit.text.Text;
import com.huawei.hiai.vision.visionkit.text.TextConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public class TextDetector extends VisionBase {
    private static final String TAG = "TextDetector";
    private TextConfiguration mTextConfiguration;
    /**
     * Width limit for engine types 196609 and 196610; MAXH (15210) caps height for 196609 and
     * MAX_GENERAL_H (2560) for 196610.
     */
    private static final int DETECT_SCREEN_SHOT_MAXW = 1440;
    private static final int DETECT_SCREEN_SHOT_MAX_GENERAL_H = 2560;
    private static final int DETECT_SCREEN_SHOT_MAXH = 15210;

    public TextDetector(Context context) {
        super(context);
        mTextConfiguration = new TextConfiguration();
    }

    @Override
    public int checkFrame(Frame frame) {
        // Only a 201 from the base check stops here; any other base status continues and may be
        // overwritten below.
        int status = super.checkFrame(frame);
        if (status == 201) {
            return status;
        }
        // Size limits are applied to the original bitmap, not the target bitmap.
        Bitmap bm = frame.getBitmap();
        if (bm == null) {
            CVLog.e(TAG, "bitmap is null");
            return 201;
        }
        int bmW = bm.getWidth();
        int bmH = bm.getHeight();

        int engineType = mTextConfiguration.getEngineType();
        switch (engineType) {
            case 196609:
                // Limits are inclusive: 1440x15210 passes, while 1080x20000 exceeds the height cap
                // and returns 200.
                if (bmW > DETECT_SCREEN_SHOT_MAXW || bmH > DETECT_SCREEN_SHOT_MAXH) {
                    CVLog.e(TAG, String.format("bmW(%d)>DETECT_SCREEN_SHOT_MAXW(%d) || "
                            + "bmH(%d)>DETECT_SCREEN_SHOT_MAXH(%d)",
                            bmW, DETECT_SCREEN_SHOT_MAXW, bmH,
                            DETECT_SCREEN_SHOT_MAXH));
                    return 200;
                } else {
                    // Replaces whatever the base check returned with 210, so detect sends the
                    // original bitmap for this engine type.
                    status = 210;
                }
                break;
            case 196610:
                // Same width cap with a 2560 height cap: 1080x2400 passes, 1080x2561 returns 200.
                if (bmW > DETECT_SCREEN_SHOT_MAXW || bmH > DETECT_SCREEN_SHOT_MAX_GENERAL_H) {
                    CVLog.e(TAG, String.format("bmW(%d)>DETECT_SCREEN_SHOT_MAXW(%d) || "
                            + "bmH(%d)>DETECT_SCREEN_SHOT_MAXH(%d)",
                            bmW, DETECT_SCREEN_SHOT_MAXW, bmH,
                            DETECT_SCREEN_SHOT_MAX_GENERAL_H));
                    return 200;
                } else {
                    status = 210;
                }
                break;
            case 196611:
                // fall through
            case 196612:
                // For these two types the base status is kept, and the original size is stored in
                // the configuration so detect serialises it.
                mTextConfiguration.setOriImageWidth(bmW);
                mTextConfiguration.setOriImageHeight(bmH);
                break;
            // Other engine types keep the base status unchanged.
            default:
                break;
        }
        return status;
    }

    @Override
    public int getEngineType() {
        return mTextConfiguration.getEngineType();
    }

    /**
     * detect
     * @param frame Frame
     * @param callback IVisionCallback
     * @return JSONObject
     */
    public JSONObject detect(Frame frame, IVisionCallback callback) {
        CVLog.d(TAG, "Text detect");
        checkThread();
        if (frame == null) {
            CVLog.e(TAG, "Input frame is null");
            return assemblerResultCode(201);
        }

        int status = checkFrame(frame);
        Bitmap bm;
        if (status == 211) {
            bm = frame.getTargetBitmap();
        } else if (status == 210) {
            bm = frame.getBitmap();
        } else {
            return assemblerResultCode(status);
        }

        // Size of the chosen bitmap, target or original, which bounds the ROI below.
        int oriWidth = bm.getWidth();
        int oriHeight = bm.getHeight();

        status = prepare();
        if (status != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + status);
            recyclerBitmap(frame, bm);
            return assemblerResultCode(status);
        }
        // A zero status from prepare is not taken as proof that service is set; a null service
        // gives code 500.
        if (null == service) {
            CVLog.e(TAG, "null == service");
            recyclerBitmap(frame, bm);
            return assemblerResultCode(500);
        }
        try {
            Gson gson = getGson();
            Feature feature = new Feature();
            feature.addDetectType(mTextConfiguration.getEngineType());
            // clamp the ROI to the bitmap bounds
            Rect roi = mTextConfiguration.getROI();
            if (roi != null) {
                // Only right and bottom are clamped, e.g. width 800 with roi.right 1000 becomes
                // 800; left and top are sent as given.
                if (roi.right > oriWidth) {
                    roi.right = oriWidth;
                }
                if (roi.bottom > oriHeight) {
                    roi.bottom = oriHeight;
                }
                mTextConfiguration.setROI(roi);
            }
            // Serialised after checkFrame and the clamp, so it carries the stored image size and
            // the clamped ROI.
            feature.setParameters(gson.toJson(mTextConfiguration));
            AnnotateResult result = service.visionDetectTexts(bm, feature, callback);
            // A null result or null string falls through to code 101, as do remote and JSON
            // failures.
            if (result != null && result.getResult() != null) {
                recyclerBitmap(frame, bm);
                return new JSONObject(result.getResult());
            }
        } catch (RemoteException t) {
            CVLog.e(TAG, "detect error: " + t.getMessage());
        } catch (JSONException t) {
            CVLog.e(TAG, "convert json error: " + t.getMessage());
        }
        recyclerBitmap(frame, bm);
        return assemblerResultCode(101);
    }

    /**
     * convertResult
     *
     * @param jsonObj JSONObject
     * @return Text
     */
    public Text convertResult(JSONObject jsonObj) {
        if (null == jsonObj) {
            CVLog.e(TAG, "JSONObject is null");
            return null;
        }
        Gson gson = getGson();
        // Uses the same "common_text" key as card results; null is returned when it is absent.
        if (!jsonObj.has("common_text")) {
            CVLog.e(TAG, "convertResult no common text result ");
            return null;
        }
        try {
            String result = jsonObj.getString("common_text");
            if (result != null) {
                // The anonymous TypeToken keeps the Text type for Gson.
                return gson.fromJson(result, new TypeToken<Text>() {
                }.getType());
            }
            CVLog.d(TAG, "There is no text in the object(result)");
            return null;
        } catch (JSONException t) {
            CVLog.e(TAG, "get json string error: " + t.getMessage());
        }
        return null;
    }

    /**
     * A null configuration is ignored and the previous one kept.
     */
    public void setTextConfiguration(TextConfiguration textConfiguration) {
        if (null == textConfiguration) {
            CVLog.e(TAG, "setTextConfiguration null == textConfiguration");
            return;
        }
        this.mTextConfiguration = textConfiguration;
    }
}
