package com.huawei.hiai.vision.visionkit.image.detector;

import android.graphics.Point;

import java.util.List;

/** Stand-in for the vision kit's body skeleton (JSON): its points. */
public class BodySkeletons {
    private List<Point> position;

    public List<Point> getPosition() {
        return position;
    }

    public void setPosition(List<Point> position) {
        this.position = position;
    }
}
