/*
 * Runs several detection tasks on one bitmap in a single service call, returns the service's JSON,
 * and can then unpack one task's entry of that JSON into a typed result. A caller first sets a
 * MultiDetectConfiguration, whose task names are mapped through sFeatureMap to detect types that
 * all go into one Feature. detect checks the thread, the configuration, the frame and engine
 * readiness in that order, and each failure ends in a result code from assemblerResultCode.
 * checkFrame adds a pixel-count cap to the base check, and convertResult hands the parsing of one
 * key, by reflection, to the class that apiClzMap holds for that key.
 */
package com.huawei.hiai.vision.image.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.huawei.hiai.vision.common.IResultConverter;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.detector.MultiDetectConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use fusion-scenario capabilities to perform detection and return result in JSONObject.
 */
public class MultiDetector extends VisionBase implements IResultConverter {

    private static final String TAG = "MultiDetector";

    /**
     * Upper bound on width times height, in pixels: a 2560 x 2560 image (6,553,600) is the largest
     * square accepted, while a 4000 x 3000 image (12,000,000) is rejected in checkFrame.
     */
    private static final int PICEL_LIMIT_MULTI = 6553600;

    // Maps task names to their detect types.
    private static final Map<String, Integer> sFeatureMap = new HashMap<String, Integer>() {{
        // Keys must match the task names in the configuration's task list exactly, because detect
        // looks each name up here.
        put("label", 131073);
        put("faces", 65537);
        put("common_text", 196609);
        put("aestheticsScore", 131074);
    }};

    private MultiDetectConfiguration mConfig;

    /**
     * Get MultiDetectConfiguration.
     *
     * @return MultiDetectConfiguration
     */
    public MultiDetectConfiguration getMultiDetectConfiguration() {
        return mConfig;
    }

    /**
     * Set MultiDetectConfiguration.
     *
     * @param config MultiDetectConfiguration
     */
    public void setMultiDetectConfiguration(MultiDetectConfiguration config) {
        this.mConfig = config;
    }

    /**
     * Constructor.
     */
    public MultiDetector(Context context) {
        super(context);
    }

    /**
     * Synchronize to detect picture.
     *
     * @param frame frame
     * @return JSONObject
     */
    public JSONObject detect(Frame frame, IVisionCallback cb) {
        CVLog.d(TAG, "detect");
        checkThread();
        // A configuration is needed before any frame work, because its task list decides which
        // detect types are sent; without one the result is code 201.
        if (mConfig == null) {
            return assemblerResultCode(201);
        }
        int status = checkFrame(frame);
        // Only 210 is accepted here: there is no 211 branch that switches to a target bitmap, so
        // the frame's own bitmap is always the one sent.
        if (status != 210) {
            return assemblerResultCode(status);
        }
        // prepare must return 0 before the service is called; any other value is passed through as
        // the result code.
        status = prepare();
        if (status != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + status);
            return assemblerResultCode(status);
        }
        try {
            Feature feature = new Feature();
            CVLog.d(TAG, mConfig.getTaskList().toString());
            // Every configured task adds its detect type to the same Feature, so one
            // visionMultiDetect call covers all tasks; for the task list label and faces, the
            // Feature carries 131073 and 65537.
            for (String taskName : mConfig.getTaskList()) {
                feature.addDetectType(sFeatureMap.get(taskName));
            }
            AnnotateResult result = service.visionMultiDetect(frame.getBitmap(), feature, cb);
            if (result == null || result.getResult() == null) {
                CVLog.e(TAG, "get null result from service");
                return assemblerResultCode(101);
            }
            // The service's result string is parsed as it is, and its keys are the ones
            // convertResult later reads.
            return new JSONObject(result.getResult());
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }
        // Reached after a RemoteException or a JSONException, both of which are mapped to code
        // 101.
        return assemblerResultCode(101);
    }

    /**
     * Check image and its size.
     *
     * @param frame Image frame.
     * @return 210: Image is ok. Other: Image is bad.
     */
    @Override
    public int checkFrame(Frame frame) {
        // Any status other than 210 from the base check, including 211, becomes 200, so detect
        // rejects such frames.
        int status = super.checkFrame(frame);
        if (status != 210) {
            return 200;
        }
        Bitmap bm = frame.getBitmap();
        // A frame that passes the base check but has more than getPicelLimit() pixels is also
        // rejected with 200; a frame exactly at the limit is allowed.
        int size = bm.getHeight() * bm.getWidth();
        if (size > getPicelLimit()) {
            CVLog.e(TAG, "Image is too large than " + getPicelLimit());
            return 200;
        }
        return 210;
    }

    /**
     * Convert json string to object.
     *
     * @param result result object.
     * @param key JSON key<br>
     * @return converted result
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T convertResult(JSONObject result, String key) {
        String json;
        try {
            // org.json's getString throws JSONException when the key is absent, so a missing task
            // key ends in the log and a null return.
            json = result.getString(key);
            CVLog.d(TAG, "result : " + json);
            if (json == null) {
                CVLog.w(TAG, key + " result is null");
                return null;
            }
            JSONObject obj = new JSONObject(json);
            // The parser class comes from apiClzMap under the same key and is built through its
            // Context constructor, with setAccessible allowing a non-public one. Its own
            // convertResult(JSONObject) produces the object, which is cast unchecked to T, so a
            // caller who picks the wrong T gets a ClassCastException where the value is assigned.
            Constructor<?> constructor = apiClzMap.get(key).getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            Object instance = constructor.newInstance(getContext());
            Method method = apiClzMap.get(key).getDeclaredMethod("convertResult", JSONObject.class);
            return (T) method.invoke(instance, obj);
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
        } catch (InstantiationException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
        } catch (IllegalAccessException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
        } catch (InvocationTargetException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
        }
        // Each caught JSON or reflection failure is only logged and yields null.
        return null;
    }

    /**
     * Get Engine type.
     *
     * @return engine type.
     */
    @Override
    public int getEngineType() {
        return 131075;
    }

    /**
     * Overrides the base pixel limit so that checkFrame applies PICEL_LIMIT_MULTI to this
     * detector.
     */
    @Override
    protected int getPicelLimit() {
        return PICEL_LIMIT_MULTI;
    }
}
