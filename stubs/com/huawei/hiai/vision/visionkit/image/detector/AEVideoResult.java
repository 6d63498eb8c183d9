package com.huawei.hiai.vision.visionkit.image.detector;

import android.util.Pair;

import java.util.List;

/** Stand-in for the vision kit's video cover and summary result. */
public class AEVideoResult {
    private long mVideoStaticCover;
    private Pair<Long, Long> mVideoLiveCover;
    private List mVideoSummerization;

    public void setVideoStaticCover(long videoStaticCover) {
        mVideoStaticCover = videoStaticCover;
    }

    public void setVideoLiveCover(Pair<Long, Long> videoLiveCover) {
        mVideoLiveCover = videoLiveCover;
    }

    public void setVideoSummerization(List videoSummerization) {
        mVideoSummerization = videoSummerization;
    }
}
