package com.yhao.floatwindow;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the settings of the maker's modified com.yhao.floatwindow library: the floating
 * point's size and the screen-capture switch, kept in its own SharedPreferences.
 */
public class FloatUtil {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("float_window", Context.MODE_PRIVATE);
    }

    /** The floating point's size as a percentage, 0-100. */
    public static int getFloatPoint(Context context) {
        return sp(context).getInt("floatPoint", 50);
    }

    public static void setFloatPoint(Context context, int percent) {
        sp(context).edit().putInt("floatPoint", percent).apply();
    }

    /** Whether screen capture is on. */
    public static boolean getTrackImg(Context context) {
        return sp(context).getBoolean("trackImg", false);
    }

    public static void setTrackImg(Context context, boolean on) {
        sp(context).edit().putBoolean("trackImg", on).apply();
    }
}
