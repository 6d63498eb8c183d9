package com.huawei.hiai.vision.visionkit.text;

import android.graphics.Rect;

/**
 * Stand-in for the vision kit's text settings (sent as JSON): the engine (196609 by default), the
 * region to read and the original image size.
 */
public class TextConfiguration {
    private int engineType = 196609;
    private Rect roi;
    private int oriImageWidth;
    private int oriImageHeight;

    public int getEngineType() {
        return engineType;
    }

    public Rect getROI() {
        return roi;
    }

    public void setROI(Rect roi) {
        this.roi = roi;
    }

    public void setOriImageWidth(int oriImageWidth) {
        this.oriImageWidth = oriImageWidth;
    }

    public void setOriImageHeight(int oriImageHeight) {
        this.oriImageHeight = oriImageHeight;
    }
}
