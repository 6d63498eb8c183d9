package com.huawei.hiai.vision.visionkit.face;

import android.graphics.Rect;

/** Stand-in for the vision kit's detected face (JSON): where it is. */
public class Face {
    private Rect faceRect;

    public void doScale(float scale) {
        if (faceRect != null) {
            faceRect.set((int) (faceRect.left * scale), (int) (faceRect.top * scale),
                    (int) (faceRect.right * scale), (int) (faceRect.bottom * scale));
        }
    }
}
