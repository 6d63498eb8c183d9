package com.huawei.hiai.vision.visionkit.common;

import android.util.Log;

/**
 * Stand-in for the vision kit's system properties helper: debug logs are on when the property
 * log.tag.CVLog is DEBUG or VERBOSE (adb shell setprop log.tag.CVLog DEBUG).
 */
public class CVSystemPropertiesUtil {
    public static boolean isDebugOn() {
        return Log.isLoggable(CVLog.TAG, Log.DEBUG);
    }
}
