package com.huawei.hiai.vision.visionkit.video;

/** Stand-in for the vision kit's video face group (parsed from JSON). */
public class VideoFaceGroup {
}
