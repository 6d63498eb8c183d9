package com.huawei.hiai.vision.visionkit.image.detector;

/** Stand-in for the vision kit's aesthetics score (parsed from JSON). */
public class AestheticsScore {
}
