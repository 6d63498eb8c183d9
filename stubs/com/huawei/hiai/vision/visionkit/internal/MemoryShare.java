package com.huawei.hiai.vision.visionkit.internal;

/**
 * Stand-in for the vision kit's shared-memory block handed to the service; the service runs in
 * this process, so it holds the bytes themselves.
 */
public class MemoryShare {
    private byte[] mData;

    public MemoryShare(byte[] data) {
        mData = data;
    }

    public void release() {
        mData = null;
    }
}
