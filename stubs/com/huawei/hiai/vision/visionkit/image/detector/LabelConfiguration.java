package com.huawei.hiai.vision.visionkit.image.detector;

import java.util.List;

/** Stand-in for the vision kit's label settings (sent as JSON): the engine types to run. */
public class LabelConfiguration {
    private List<Integer> detectTypes;

    public List<Integer> getDetectTypes() {
        return detectTypes;
    }
}
