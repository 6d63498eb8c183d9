/*
 * Reports whether the app holds certain runtime grants: an app-op checked by numeric code, the
 * write-system-settings permission, and notification posting. Every method is static and returns a
 * boolean, with no shared state beyond two string constants. The app-op checks call
 * AppOpsManager.checkOpNoThrow by reflection, and each decides its own fallback when reflection
 * fails. Callers can run any check in any order, since none depends on another.
 */
package com.zenmeza.mouse.Util;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.zenmeza.mouse.App.MyApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CheckUtil {
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * 检查AppOp 24(悬浮窗)权限
     */
    @TargetApi(19)
    public static boolean checkOp(Context context) {
        // Below API 19 the check is skipped and the grant counts as present.
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

            int mode = 0;
            try {
                // The checkOpNoThrow overload taking an int op code is not public, so it is reached
                // by reflection; it returns an errored mode instead of throwing.
                Class c = Class.forName(appOpsManager.getClass().getName());
                // The lookup is done on the runtime class of the manager, with getDeclaredMethod,
                // so only a method declared on that class itself is found.
                Method checkOpNoThrowMethod = c.getDeclaredMethod(CHECK_OP_NO_THROW, int.class, int.class, String.class);
                // The op code 24 and the uid from Binder.getCallingUid are passed as they stand,
                // and the reflective result is unboxed to an int mode.
                mode = (int) checkOpNoThrowMethod.invoke(appOpsManager, 24, Binder.getCallingUid(), context.getPackageName());

            } catch (Exception e) {
                // Any reflection or invocation failure is read as permission granted, so this
                // returns true rather than false.
                return true;
            }

            return (mode == AppOpsManager.MODE_ALLOWED);
        } else {
            return true;
        }
    }

    /**
     * 6.0及以上修改系统设置权限
     */
    public static boolean checkSystemSetting(Context context) {
        // Below API 23 there is no separate write-settings grant, so the result is always true.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.System.canWrite(MyApp.getContext())) {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * 检测通知是否开启
     */
    public static boolean checkNotic(Context context) {
        boolean isOpen;
        try {
            AppOpsManager mAppOps;
            //noinspection ResourceType
            mAppOps = (AppOpsManager) context
                    .getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass;
            // The op code is not hard-coded here; it is read from the OP_POST_NOTIFICATION
            // constant on AppOpsManager.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE,
                    Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // Field.get ignores its argument for a static field, so Integer.class has no effect on
            // the value read.
            int value = (int) opPostNotificationValue.get(Integer.class);
            int result = (int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);

            isOpen = (AppOpsManager.MODE_ALLOWED == result);
        } catch (Exception e) {
            // Unlike checkOp, a failure here means the check reports notifications as off.
            isOpen = false;
            e.printStackTrace();
        }

        return isOpen;
    }

    /**
     * 检查小米10021权限
     */
    public static boolean checkXiaoMiOP(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        boolean isOpen;
        try {
            // getMethod finds only public methods, including inherited ones, and the op code 10021
            // is checked against this process's own uid.
            Method checkOpNoThrowMethod = appOpsManager.getClass().getMethod(CHECK_OP_NO_THROW, int.class, int.class, String.class);
            int result = (int) checkOpNoThrowMethod.invoke(appOpsManager, 10021, Process.myUid(), context.getPackageName());
            isOpen = (AppOpsManager.MODE_ALLOWED == result);
        } catch (Exception e) {
            isOpen = false;
        }

        return isOpen;
    }
}
