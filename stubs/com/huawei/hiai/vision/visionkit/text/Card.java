package com.huawei.hiai.vision.visionkit.text;

/** Stand-in for the vision kit's card result, the base of the four card kinds (parsed from JSON). */
public class Card {
}
