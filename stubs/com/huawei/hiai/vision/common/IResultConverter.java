package com.huawei.hiai.vision.common;

import com.huawei.hiai.vision.face.FaceDetector;
import com.huawei.hiai.vision.image.detector.AestheticsScoreDetector;
import com.huawei.hiai.vision.image.detector.LabelDetector;
import com.huawei.hiai.vision.text.TextDetector;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the vision kit's result converter: turns one task's result of a multi-task reply
 * into its object, through the detector that apiClzMap names for the task.
 */
public interface IResultConverter {
    Map<String, Class<?>> apiClzMap = new HashMap<String, Class<?>>() {{
        put("label", LabelDetector.class);
        put("faces", FaceDetector.class);
        put("common_text", TextDetector.class);
        put("aestheticsScore", AestheticsScoreDetector.class);
    }};

    <T> T convertResult(JSONObject result, String key);
}
