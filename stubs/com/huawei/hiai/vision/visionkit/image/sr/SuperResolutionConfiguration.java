package com.huawei.hiai.vision.visionkit.image.sr;

/** Stand-in for the vision kit's super-resolution settings (sent as JSON). */
public class SuperResolutionConfiguration {
}
