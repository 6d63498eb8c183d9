package com.huawei.hiai.vision.visionkit.video;

import java.util.List;

/** Stand-in for the vision kit's video multi-task settings (sent as JSON): the task names to run. */
public class VideoMultiConfiguration {
    private List<String> taskList;

    public List<String> getTaskList() {
        return taskList;
    }
}
