package com.huawei.hiai.vision.visionkit.image.segmentation;

/** Stand-in for the vision kit's segmentation settings (JSON): 0, 1 or 2 picks the engine. */
public class SegmentationConfiguration {
    private int segmentationType;

    public int getSegmentationType() {
        return segmentationType;
    }
}
