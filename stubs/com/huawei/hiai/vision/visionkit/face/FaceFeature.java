package com.huawei.hiai.vision.visionkit.face;

/** Stand-in for the vision kit's face feature (parsed from JSON). */
public class FaceFeature {
}
