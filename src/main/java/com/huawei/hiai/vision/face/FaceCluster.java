/*
 * Groups faces by sending a stored FaceClusterConfiguration to the vision service and parsing the
 * clusters it returns. setFaceClusterConfiguration must be called before cluster, which rejects a
 * missing or invalid configuration with code 200. cluster then starts the engine, copies the
 * configuration into MemoryShare blocks through DataTransfer, and calls visionClusterFaces with
 * detect type 65542. The configuration's groups are cleared right after the copy, whether or not
 * the copy produced any blocks. convertResult reads the faceCluster list from the reply with Gson.
 */
package com.huawei.hiai.vision.face;

import android.content.Context;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.face.FaceClusterConfiguration;
import com.huawei.hiai.vision.visionkit.face.FaceClusterResult;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.DataTransfer;
import com.huawei.hiai.vision.visionkit.internal.Feature;
import com.huawei.hiai.vision.visionkit.internal.MemoryShare;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceCluster extends VisionBase {

    /**
     * Held between setFaceClusterConfiguration and cluster; each cluster call clears its groups
     * after copying them.
     */
    private FaceClusterConfiguration mFaceClusterConfiguration;

    private static final String TAG = "FaceCluster";

    public FaceCluster(Context context) {
        super(context);
    }

    public void setFaceClusterConfiguration(FaceClusterConfiguration mFaceClusterConfiguration) {
        this.mFaceClusterConfiguration = mFaceClusterConfiguration;
    }

    public JSONObject cluster() {
        CVLog.d(TAG, "cluster");
        checkThread();
        if (mFaceClusterConfiguration == null || !mFaceClusterConfiguration.isValid()) {
            CVLog.i(TAG, "cluster input illegal.");
            return assemblerResultCode(200);
        }

        int prepareStatus = prepare();
        if (prepareStatus != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + prepareStatus);
            return assemblerResultCode(prepareStatus);
        }

        JSONObject cluterResultJson = null;
        Feature feature = new Feature();
        feature.addDetectType(65542);

        // The copy must come before clearGroups below. A null or empty list returns 101 without
        // calling the service.
        List<MemoryShare> memshaList = DataTransfer.transferToMemory(mFaceClusterConfiguration);
        mFaceClusterConfiguration.clearGroups();
        if (memshaList == null || memshaList.size() == 0) {
            return assemblerResultCode(101);
        }
        try {
            AnnotateResult annotateResult = service.visionClusterFaces(memshaList, feature, null);
            // The shared blocks are released as soon as the service returns and before the reply
            // is checked, so each later exit finds them already freed.
            int memshaListSize = memshaList.size();
            for (int i = 0; i < memshaListSize; i++) {
                memshaList.get(i).release();
            }
            if (annotateResult == null || annotateResult.getResult() == null) {
                CVLog.e(TAG, "get null result from service");
                return assemblerResultCode(101);
            }
            cluterResultJson = new JSONObject(annotateResult.getResult());
        } catch (RemoteException e) {
            CVLog.e(TAG, "visionClusterFaces error " + e.getMessage());
            // The throw skipped the release loop above, so the blocks are freed here instead.
            for (MemoryShare memoryShare : memshaList) {
                memoryShare.release();
            }
        } catch (JSONException e) {
            // A malformed reply leaves cluterResultJson null; the blocks were already released
            // before parsing.
            CVLog.e(TAG, "visionClusterFaces error " + e.getMessage());
        }

        // Null here means either the remote call or parsing failed, and both map to 101.
        if (cluterResultJson == null) {
            return assemblerResultCode(101);
        } else {
            return cluterResultJson;
        }
    }

    /**
     * Returns null for a null input, a missing faceCluster key or an unreadable value; otherwise
     * Gson parses the value text into a list of FaceClusterResult.
     */
    public List<FaceClusterResult> convertResult(JSONObject object) {
        if (object == null) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }

        if (!object.has("faceCluster")) {
            CVLog.e(TAG, "convertResult no cluster result ");
            return null;
        }

        Gson gson = getGson();
        try {
            String jsonFaces = object.getString("faceCluster");

            if (jsonFaces != null) {
                Type listType = new TypeToken<List<FaceClusterResult>>() {
                }.getType();
                return gson.fromJson(jsonFaces, listType);
            } else {
                CVLog.d(TAG, "There is cluster result in the object(result)");
                return null;
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
            return null;
        }
    }

    @Override
    public int getEngineType() {
        return 65542;
    }
}
