package com.huawei.hiai.vision.visionkit.image.detector;

import java.util.List;

/** Stand-in for the vision kit's multi-task settings (JSON): the task names to run. */
public class MultiDetectConfiguration {
    private List<String> taskList;

    public List<String> getTaskList() {
        return taskList;
    }
}
