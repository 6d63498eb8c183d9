/*
 * immersive and setPadding are meant to be used together. Once the window draws behind the status
 * bar, a view needs setPadding to move its content below the bar, using the bar height from
 * MyStateBarUtil.
 */
package com.zenmeza.mouse.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.yhao.floatwindow.MyStateBarUtil;

/**
 * Draws the screen under a transparent status bar; setPadding keeps a view's content below it.
 */
public class StateBarUtil {
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        // LAYOUT_FULLSCREEN lets content run under the status bar, and LAYOUT_STABLE keeps the
        // insets steady when the system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setPadding(Context context, View view) {
        // Adds the bar height to the current top padding, so calling it twice on one view adds the
        // height twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + MyStateBarUtil.getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
