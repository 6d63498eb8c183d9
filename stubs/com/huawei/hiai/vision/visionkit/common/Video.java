package com.huawei.hiai.vision.visionkit.common;

/** Stand-in for the vision kit's input video: its path. */
public class Video {
    private final String mPath;

    public Video(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
