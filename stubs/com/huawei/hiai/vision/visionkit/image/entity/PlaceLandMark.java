package com.huawei.hiai.vision.visionkit.image.entity;

/** Stand-in for the vision kit's landmark result (parsed from JSON). */
public class PlaceLandMark {
}
