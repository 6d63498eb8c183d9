package com.huawei.hiai.vision.visionkit.text.table;

/** Stand-in for the vision kit's table result (parsed from JSON). */
public class Table {
}
