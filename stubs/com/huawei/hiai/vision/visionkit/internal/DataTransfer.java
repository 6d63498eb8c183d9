package com.huawei.hiai.vision.visionkit.internal;

import com.google.gson.Gson;
import com.huawei.hiai.vision.visionkit.face.FaceClusterConfiguration;
import com.huawei.hiai.vision.visionkit.face.FaceFeature;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the vision kit's transfer of cluster input into memory blocks, one per face feature. */
public class DataTransfer {
    public static List<MemoryShare> transferToMemory(FaceClusterConfiguration configuration) {
        List<MemoryShare> memoryShares = new ArrayList<>();
        Gson gson = new Gson();
        for (FaceFeature faceFeature : configuration.getGroups()) {
            memoryShares.add(new MemoryShare(gson.toJson(faceFeature).getBytes(StandardCharsets.UTF_8)));
        }
        return memoryShares;
    }
}
