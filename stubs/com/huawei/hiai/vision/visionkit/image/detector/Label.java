package com.huawei.hiai.vision.visionkit.image.detector;

import android.graphics.Rect;

/** Stand-in for the vision kit's label result (JSON): where the labelled objects are. */
public class Label {
    private Rect[] objectRects;

    public Rect[] getObjectRects() {
        return objectRects;
    }
}
