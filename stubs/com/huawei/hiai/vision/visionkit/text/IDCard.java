package com.huawei.hiai.vision.visionkit.text;

/** Stand-in for the vision kit's ID card result (parsed from JSON). */
public class IDCard extends Card {
}
