package com.huawei.hiai.vision.visionkit.common;

/** Stand-in for the vision kit's engine information: its version. */
public class EngineInfo {
    private final int mVersion;

    public EngineInfo(int version) {
        mVersion = version;
    }

    public int getVersion() {
        return mVersion;
    }
}
