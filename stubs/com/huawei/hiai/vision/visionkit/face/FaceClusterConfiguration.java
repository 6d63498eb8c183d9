package com.huawei.hiai.vision.visionkit.face;

import java.util.List;

/** Stand-in for the vision kit's face cluster input (JSON): the face features to group. */
public class FaceClusterConfiguration {
    private List<FaceFeature> groups;

    public List<FaceFeature> getGroups() {
        return groups;
    }

    public boolean isValid() {
        return groups != null && !groups.isEmpty();
    }

    public void clearGroups() {
        groups = null;
    }
}
