package com.huawei.hiai.vision.common;

/**
 * Stand-in for the vision kit's connection callback: told when the vision service connects or
 * drops.
 */
public interface ConnectionCallback {
    void onServiceConnect();

    void onServiceDisconnect();
}
