/*
 * Builds identifiers and timestamps: a 17-digit macro ID from the current time to the millisecond,
 * a 32-character random hex ID, and a readable current time.
 */
package com.zenmeza.mouse.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class TimeUtils {

    /**
     * 宏ID：到毫秒的时间
     */
    public static String createAutoID() {
        // Two calls within the same millisecond return the same ID.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    /**
     * Action IDs are random rather than time-based like macro IDs.
     */
    public static String createActionID() {
        return createID();
    }

    /**
     * 唯一ID，32位
     */
    public static String createID() {
        // Removing the four dashes from the 36-character UUID string leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
