package com.huawei.hiai.vision.visionkit.image.entity;

/** Stand-in for the vision kit's shop sign settings (sent as JSON). */
public class ShopSignConfiguration {
}
