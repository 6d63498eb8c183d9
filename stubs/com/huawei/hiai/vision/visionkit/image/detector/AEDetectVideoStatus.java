package com.huawei.hiai.vision.visionkit.image.detector;

/** Stand-in for the vision kit's video scoring progress. */
public class AEDetectVideoStatus {
    private final int mStatus;
    private final int mPercent;

    public AEDetectVideoStatus(int status, int percent) {
        mStatus = status;
        mPercent = percent;
    }
}
