package com.huawei.hiai.vision.visionkit.face;

/** Stand-in for the vision kit's face attributes (parsed from JSON). */
public class FaceAttributesInfo {
}
