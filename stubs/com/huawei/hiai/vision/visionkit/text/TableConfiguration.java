package com.huawei.hiai.vision.visionkit.text;

/** Stand-in for the vision kit's table settings (sent as JSON): the engine (our own id). */
public class TableConfiguration {
    private int engineType = 196614;

    public int getEngineType() {
        return engineType;
    }
}
