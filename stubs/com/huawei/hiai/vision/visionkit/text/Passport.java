package com.huawei.hiai.vision.visionkit.text;

/** Stand-in for the vision kit's passport result (parsed from JSON). */
public class Passport extends Card {
}
