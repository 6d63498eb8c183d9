package com.huawei.hiai.vision.visionkit.image.detector;

import android.graphics.Point;

/** Stand-in for the vision kit's document corners (JSON). */
public class DocCoordinates {
    private Point[] points;

    public DocCoordinates(DocCoordinates other) {
        points = new Point[other.points.length];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point(other.points[i]);
        }
    }

    public void scaleDocCoordinates(float scale) {
        for (Point point : points) {
            point.set((int) (point.x * scale), (int) (point.y * scale));
        }
    }
}
