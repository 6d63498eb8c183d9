/*
 * Runs table recognition on a frame through the remote vision service and parses the result into a
 * Table. detect checks the frame and chooses a bitmap from the checkFrame status. It then starts
 * the engine and sends the engine type with the Gson-serialised table configuration to the
 * service. It returns either the service's JSON or an error-code object. convertResult then reads
 * that JSON's "table_content" field. Unlike the card and text detectors, it rejects a frame
 * without a bitmap before checkFrame runs and does not check service for null after prepare.
 */
package com.huawei.hiai.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;
import com.huawei.hiai.vision.visionkit.text.TableConfiguration;
import com.huawei.hiai.vision.visionkit.text.table.Table;

import org.json.JSONException;
import org.json.JSONObject;

public class TableDetector extends VisionBase {
    private static final String TAG = "TableDetector";
    /**
     * Created with defaults in the constructor and never replaced in this class.
     */
    private TableConfiguration mTableConfiguration;

    public TableDetector(Context context) {
        super(context);
        mTableConfiguration = new TableConfiguration();
    }

    @Override
    public int getEngineType() {
        return mTableConfiguration.getEngineType();
    }

    /**
     * detect
     * @param frame Frame
     * @param callback IVisionCallback
     * @return JSONObject
     */
    public JSONObject detect(Frame frame, IVisionCallback callback) {
        CVLog.d(TAG, "Table detect");
        checkThread();
        // A frame whose original bitmap is null is rejected with code 201 before checkFrame runs.
        if (frame == null || frame.getBitmap() == null) {
            CVLog.e(TAG, "Input frame is n  ull");
            return assemblerResultCode(201);
        }

        int status = checkFrame(frame);
        Bitmap bm;
        // Status 211 sends the target bitmap and 210 the original; any other status is returned as
        // its own code.
        if (status == 211) {
            bm = frame.getTargetBitmap();
        } else if (status == 210) {
            bm = frame.getBitmap();
        } else {
            return assemblerResultCode(status);
        }

        status = prepare();
        if (status != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + status);
            recyclerBitmap(frame, bm);
            return assemblerResultCode(status);
        }
        try {
            Gson gson = getGson();
            Feature feature = new Feature();
            // Uses the same configuration engine type that getEngineType reports.
            feature.addDetectType(mTableConfiguration.getEngineType());
            feature.setParameters(gson.toJson(mTableConfiguration));
            AnnotateResult result = service.visionDetectTexts(bm, feature, callback);
            // Recycled as soon as the service call returns, whether or not a result came back.
            recyclerBitmap(frame, bm);
            if (result != null && result.getResult() != null) {
                // A null result or result string falls through to code 101, as do remote and JSON
                // failures.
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
     * @return Table
     */
    public Table convertResult(JSONObject jsonObj) {
        // Returns null for a null object, a missing "table_content" key or a JSON error.
        if (null == jsonObj) {
            CVLog.e(TAG, "JSONObject is null");
            return null;
        }
        Gson gson = getGson();
        if (!jsonObj.has("table_content")) {
            CVLog.e(TAG, "convertResult no common text result ");
            return null;
        }
        try {
            String result = jsonObj.getString("table_content");
            if (result != null) {
                // The anonymous TypeToken keeps the Table type for Gson.
                return gson.fromJson(result, new TypeToken<Table>() {
                }.getType());
            }
            CVLog.d(TAG, "There is no text in the object(result)");
            return null;
        } catch (JSONException t) {
            CVLog.e(TAG, "get json string error: " + t.getMessage());
        }
        return null;
    }
}
