package com.huawei.hiai.vision.visionkit.image.detector;

/** Stand-in for the vision kit's scene result (parsed from JSON). */
public class Scene {
}
