/*
 * Runs card recognition on a frame through the remote vision service and turns the JSON it returns
 * into a typed card object. detect validates the frame, chooses the bitmap to send from the
 * checkFrame status, starts the engine, and sends a Feature holding the engine type and the
 * Gson-serialised configuration. It returns either the service's JSON or an object built by
 * assemblerResultCode. convertResult reads the "common_text" field of that JSON and picks the card
 * class from the same configuration's card type, so the configuration should not change between
 * the two calls.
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
import com.huawei.hiai.vision.visionkit.text.Card;
import com.huawei.hiai.vision.visionkit.text.CardConfiguration;
import com.huawei.hiai.vision.visionkit.text.DriverLicense;
import com.huawei.hiai.vision.visionkit.text.DrivingPermit;
import com.huawei.hiai.vision.visionkit.text.IDCard;
import com.huawei.hiai.vision.visionkit.text.Passport;

import org.json.JSONException;
import org.json.JSONObject;

public class CardDetector extends VisionBase {
    private static final String TAG = "CardDetector";
    /**
     * Holds both the engine type and the card type; it is replaced only by a non-null
     * configuration.
     */
    private CardConfiguration mCardConfiguration;

    public CardDetector(Context context) {
        super(context);
        mCardConfiguration = new CardConfiguration();
    }

    @Override
    public int getEngineType() {
        // Engine type follows the configuration, so setCardConfiguration can change which engine
        // detect asks for.
        return mCardConfiguration.getEngineType();
    }

    /**
     * detect
     * @param frame Frame
     * @param callback IVisionCallback
     * @return JSONObject
     */
    public JSONObject detect(Frame frame, IVisionCallback callback) {
        CVLog.d(TAG, "Card detect");
        checkThread();
        // Overseas builds return code -2 before the frame is even looked at.
        if (CardConfiguration.isOverseasVersion()) {
            return assemblerResultCode(-2);
        }
        if (frame == null) {
            CVLog.e(TAG, "Input frame is null");
            return assemblerResultCode(201);
        }

        // Status 211 selects frame.getTargetBitmap() and 210 selects frame.getBitmap(); any other
        // status is returned as an error code before a bitmap is chosen, so nothing is recycled on
        // that path.
        int status = checkFrame(frame);
        Bitmap bm;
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
            // Once bm is chosen, every exit path passes it to recyclerBitmap.
            recyclerBitmap(frame, bm);
            return assemblerResultCode(status);
        }
        // A zero status from prepare is not taken as proof that service is set, so it is checked
        // separately and reported as code 500.
        if (null == service) {
            CVLog.e(TAG, "null == service");
            recyclerBitmap(frame, bm);
            return assemblerResultCode(500);
        }
        try {
            Gson gson = getGson();
            Feature feature = new Feature();
            feature.addDetectType(getEngineType());
            // The whole configuration, card type included, goes to the service as Gson JSON.
            feature.setParameters(gson.toJson(mCardConfiguration));
            AnnotateResult result = service.visionDetectTexts(bm, feature, callback);
            // A null result or null result string falls through to code 101, as do remote and JSON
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
     * @return Card
     */
    public Card convertResult(JSONObject jsonObj) {
        // Every missing piece leads to null rather than an exception, so callers must null-check
        // the card.
        if (null == jsonObj) {
            CVLog.e(TAG, "JSONObject is null");
            return null;
        }
        Gson gson = getGson();
        if (!jsonObj.has("common_text")) {
            CVLog.e(TAG, "convertResult no common card result ");
            return null;
        }
        try {
            String result = jsonObj.getString("common_text");
            if (result != null) {
                // Card type 0 gives IDCard, 1 Passport, 2 DriverLicense and 3 DrivingPermit; any
                // other value gives null. Each anonymous TypeToken keeps the concrete class for
                // Gson.
                switch (mCardConfiguration.getCardType()) {
                    case 0:
                        return gson.fromJson(result, new TypeToken<IDCard>() {
                        }.getType());
                    case 1:
                        return gson.fromJson(result, new TypeToken<Passport>() {
                        }.getType());

                    case 2:
                        return gson.fromJson(result, new TypeToken<DriverLicense>() {
                        }.getType());
                    case 3:
                        return gson.fromJson(result, new TypeToken<DrivingPermit>() {
                        }.getType());
                    default:
                        CVLog.d(TAG, "There is no card in the object(result)");
                        return null;
                }
            }
            CVLog.d(TAG, "There is no card in the object(result)");
            return null;
        } catch (JSONException t) {
            CVLog.e(TAG, "get json string error: " + t.getMessage());
        }
        return null;
    }

    /**
     * A null configuration is ignored and the previous one kept.
     */
    public void setCardConfiguration(CardConfiguration cardConfiguration) {
        if (null == cardConfiguration) {
            CVLog.e(TAG, "setCardConfiguration null == cardConfiguration");
            return;
        }
        this.mCardConfiguration = cardConfiguration;
    }
}
