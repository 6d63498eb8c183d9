package com.huawei.hiai.vision.visionkit.image.detector;

/** Stand-in for the vision kit's pose settings (sent as JSON): the original image size. */
public class PoseEstimationConfiguration {
    private int width;
    private int height;

    public PoseEstimationConfiguration(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
