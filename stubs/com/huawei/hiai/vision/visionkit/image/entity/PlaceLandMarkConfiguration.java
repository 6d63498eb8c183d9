package com.huawei.hiai.vision.visionkit.image.entity;

/** Stand-in for the vision kit's landmark settings (sent as JSON). */
public class PlaceLandMarkConfiguration {
}
