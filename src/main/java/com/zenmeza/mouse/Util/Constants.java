/*
 * Holds shared string keys for scan types and group names, plus int codes for the start, pause,
 * resume and stop states of the automatic action.
 */
package com.zenmeza.mouse.Util;

public class Constants {
    public static final String ZXING_TYPE_USER = "ZXING_TYPE_USER";
    public static final String ZXING_TYPE_AUTO = "ZXING_TYPE_AUTO";

    public static final String Group_Global = "global";
    public static final String Group_APP = "app";
    public static final String Group_auto = "auto";

    /**
     * These four codes run in sequence from 101 to 104.
     */
    public static final int DOAUTO_TYPE_START = 101;
    public static final int DOAUTO_TYPE_PAUSE = 102;
    public static final int DOAUTO_TYPE_RESUME = 103;
    public static final int DOAUTO_TYPE_STOP = 104;
}
