package com.huawei.hiai.vision.visionkit.face;

/** Stand-in for the vision kit's face cluster result (parsed from JSON). */
public class FaceClusterResult {
}
