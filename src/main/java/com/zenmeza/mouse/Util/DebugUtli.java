/*
 * Reports a debuggable build by testing the FLAG_DEBUGGABLE bit of the app's ApplicationInfo
 * flags.
 */
package com.zenmeza.mouse.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {
    /**
     * 是否为可调试（debug）版本
     */
    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
