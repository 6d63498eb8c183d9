package com.huawei.hiai.vision.visionkit.image.detector;

/** Stand-in for the vision kit's salient object result (parsed from JSON). */
public class SaliencyResult {
}
