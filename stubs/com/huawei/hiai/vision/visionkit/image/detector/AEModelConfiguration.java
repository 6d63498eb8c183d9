package com.huawei.hiai.vision.visionkit.image.detector;

/** Stand-in for the vision kit's aesthetics model settings (sent as JSON). */
public class AEModelConfiguration {
}
