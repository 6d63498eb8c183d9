/*
 * Converts dp to pixels using the screen density, rounding to the nearest pixel: 10 dp at density
 * 2.75 gives 28.
 */
package com.zenmeza.mouse.Util;

import android.content.Context;

public class DpUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
