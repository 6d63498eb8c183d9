package com.yhao.floatwindow;

import android.content.Context;

/**
 * Stand-in for the bar sizes of the maker's modified com.yhao.floatwindow library: the system's
 * status and navigation bar heights in pixels, 0 when the system has none.
 */
public class MyStateBarUtil {
    public static int getStatusBarHeight(Context context) {
        return getDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimen(context, "navigation_bar_height");
    }

    private static int getDimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
