package com.huawei.hiai.vision.visionkit.text;

/** Stand-in for the vision kit's driver licence result (parsed from JSON). */
public class DriverLicense extends Card {
}
