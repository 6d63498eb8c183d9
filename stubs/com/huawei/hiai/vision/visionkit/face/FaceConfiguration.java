package com.huawei.hiai.vision.visionkit.face;

/** Stand-in for the vision kit's face detection settings (sent as JSON). */
public class FaceConfiguration {
}
