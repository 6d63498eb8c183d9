package com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel;

/** Stand-in for the vision kit's video summary entry (parsed from JSON). */
public class AestheticVideoSummerization {
}
