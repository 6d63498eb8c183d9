package com.huawei.hiai.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.huawei.hiai.vision.internal.HwVisionManager;
import com.huawei.hiai.vision.visionkit.IHwVisionService;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.EngineInfo;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.Video;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.ErrorResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the vision kit's base of all detectors: connects to the vision service, checks the
 * input and builds the result codes (0 ok, 101 failure, 200 bad input, 201 null input, 210 use
 * the frame's bitmap, 211 use its scaled-down target bitmap, 500 no service, 521 remote failure).
 */
public abstract class VisionBase {
    private static final String TAG = "VisionBase";
    /** Frames with more pixels than this are sent as a scaled-down copy (our own limit). */
    private static final int PICEL_LIMIT = 4000 * 3000;
    private static final Gson GSON = new Gson();

    protected IHwVisionService service;
    private Context mContext;

    public VisionBase(Context context) {
        mContext = context;
    }

    /** Binds the vision service; the callback hears when it connects or drops. */
    public static void init(Context context, ConnectionCallback callback) {
        HwVisionManager.getInstance().init(context, callback);
    }

    /** Detection blocks on the service, so it must not run on the main thread. */
    protected void checkThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("vision detection must not run on the main thread");
        }
    }

    public int checkFrame(Frame frame) {
        if (frame == null || frame.getBitmap() == null) {
            CVLog.e(TAG, "Input frame or bitmap is null");
            return 201;
        }
        Bitmap bm = frame.getBitmap();
        int size = bm.getWidth() * bm.getHeight();
        if (size <= getPicelLimit()) {
            frame.setTargetBitmap(null, 1.0f);
            return 210;
        }
        float scale = (float) Math.sqrt((double) getPicelLimit() / size);
        Bitmap target = Bitmap.createBitmap(Math.max(1, (int) (bm.getWidth() * scale)),
                Math.max(1, (int) (bm.getHeight() * scale)), getConfig());
        new Canvas(target).drawBitmap(bm, null, new Rect(0, 0, target.getWidth(), target.getHeight()),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        frame.setTargetBitmap(target, scale);
        return 211;
    }

    protected int checkVideo(Video video) {
        if (video == null || TextUtils.isEmpty(video.getPath())) {
            CVLog.e(TAG, "Input video or path is null");
            return 201;
        }
        return 210;
    }

    protected int prepare() {
        return prepareService();
    }

    protected int prepareService() {
        service = HwVisionManager.getInstance().getHwVisionService();
        if (service == null) {
            CVLog.e(TAG, "vision service is not connected");
            return 500;
        }
        return 0;
    }

    protected JSONObject assemblerResultCode(int code) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", code);
        } catch (JSONException e) {
            CVLog.e(TAG, "assemblerResultCode error: " + e.getMessage());
        }
        return result;
    }

    /** Recycles a bitmap the kit made; the caller's own frame bitmap is left alone. */
    protected void recyclerBitmap(Frame frame, Bitmap bitmap) {
        if (bitmap != null && bitmap != frame.getBitmap() && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    protected void onDetectedError(int code, IVisionCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            callback.onDetectedError(new ErrorResult(code));
        } catch (RemoteException e) {
            CVLog.e(TAG, "onDetectedError error: " + e.getMessage());
        }
    }

    /** Reads {"resultCode":n[,"image":base64]}; an image made from a target bitmap is scaled back. */
    protected ImageResult buildImageResult(AnnotateResult annotateResult, Frame frame) {
        if (annotateResult == null || annotateResult.getResult() == null) {
            return new ImageResult(null, 101);
        }
        try {
            JSONObject result = new JSONObject(annotateResult.getResult());
            Bitmap image = null;
            if (result.has("image")) {
                byte[] bytes = Base64.decode(result.getString("image"), Base64.DEFAULT);
                image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            if (image != null && frame != null && frame.isNeedResize()) {
                image = Bitmap.createScaledBitmap(image, (int) (image.getWidth() / frame.getScale()),
                        (int) (image.getHeight() / frame.getScale()), true);
            }
            return new ImageResult(image, result.getInt("resultCode"));
        } catch (JSONException e) {
            CVLog.e(TAG, "buildImageResult error: " + e.getMessage());
            return new ImageResult(null, 101);
        }
    }

    protected ImageResult buildImageResult(AnnotateResult annotateResult) {
        return buildImageResult(annotateResult, null);
    }

    /** Null when the service is not connected. */
    protected EngineInfo getEngineInfo() {
        if (prepareService() != 0) {
            return null;
        }
        return new EngineInfo(HwVisionManager.getInstance().getCurrentServerAPILevel());
    }

    public abstract int getEngineType();

    protected int getPicelLimit() {
        return PICEL_LIMIT;
    }

    protected Bitmap.Config getConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    protected Gson getGson() {
        return GSON;
    }

    protected Context getContext() {
        return mContext;
    }
}
