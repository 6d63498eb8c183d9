package com.huawei.hiai.vision.visionkit.text;

/** Stand-in for the vision kit's driving permit result (parsed from JSON). */
public class DrivingPermit extends Card {
}
