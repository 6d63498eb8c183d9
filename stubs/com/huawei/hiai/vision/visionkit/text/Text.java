package com.huawei.hiai.vision.visionkit.text;

/** Stand-in for the vision kit's text result (parsed from JSON): the text read. */
public class Text {
    private String value;

    public String getValue() {
        return value;
    }
}
