package com.huawei.hiai.vision.visionkit.internal;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the vision kit's request: the engine types to run and their JSON parameters. */
public class Feature {
    private final List<Integer> mDetectTypes = new ArrayList<>();
    private String mParameters;

    public void addDetectType(int detectType) {
        mDetectTypes.add(detectType);
    }

    public void setParameters(String parameters) {
        mParameters = parameters;
    }
}
