package com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel;

/** Stand-in for the vision kit's video live cover (JSON): its first and last frame times. */
public class AestheticVideoLiveCover {
    private long startFrameTimeStamp;
    private long endFrameTimeStamp;

    public long getStartFrameTimeStamp() {
        return startFrameTimeStamp;
    }

    public long getEndFrameTimeStamp() {
        return endFrameTimeStamp;
    }
}
