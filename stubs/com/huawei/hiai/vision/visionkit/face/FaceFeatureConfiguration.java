package com.huawei.hiai.vision.visionkit.face;

import java.util.List;

/** Stand-in for the vision kit's face feature settings (sent as JSON): the faces to compute. */
public class FaceFeatureConfiguration {
    private List<Face> faces;

    public List<Face> getFaces() {
        return faces;
    }

    public void setFaces(List<Face> faces) {
        this.faces = faces;
    }
}
