package com.huawei.hiai.vision.visionkit.image.entity;

/** Stand-in for the vision kit's shop sign result (parsed from JSON). */
public class ShopSign {
}
