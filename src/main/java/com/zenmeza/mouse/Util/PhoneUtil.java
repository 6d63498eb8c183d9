/*
 * Reads device facts on demand: the ANDROID_ID secure setting, the installed version name looked
 * up through MyApp's context, and the manufacturer name in lower case.
 */
package com.zenmeza.mouse.Util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zenmeza.mouse.App.MyApp;

import java.util.Locale;

public class PhoneUtil {
    /**
     * 设备ID：IMEI 已不对普通应用开放，用 ANDROID_ID
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAPPVersion() {
        try {
            return MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 手机厂商，小写，如 xiaomi
     */
    public static String getPhoneCompany() {
        return Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }
}
