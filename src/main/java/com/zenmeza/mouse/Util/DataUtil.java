/*
 * Keeps app settings in two places: values that must survive a restart go through sp into one
 * private preferences file, and run-time state sits in public static fields that any class can
 * read or set. Each getter reads one key with a fixed default, and each setter writes that key
 * back with apply. Because apply updates the in-memory copy at once, a get in the same process
 * sees the new value straight away. The static fields start from their initial values again
 * whenever the process restarts.
 */
package com.zenmeza.mouse.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmeza.mouse.Bean.SQL.ActionBean;

/**
 * 设置：保存的用 SharedPreferences，运行期的用静态变量
 */
public class DataUtil {
    public static String pushID;
    public static boolean hasSetPushTag;
    public static String mSearchShareName;
    public static String zxingTypeValue;
    public static String mZxignReuslt;
    /**
     * Read and written from other classes, so whoever inserts an action must reset it to -1
     * afterwards, or the next insert lands at the old position.
     */
    public static int mInsertNum = -1;              //插入动作的位置，-1 表示添加到最后
    public static ActionBean mCopyAction;           //复制的动作

    /**
     * Every accessor goes through here, so all keys share one file named DataUtil; changing that
     * name would make every getter fall back to its default.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    public static boolean getUserRetist(Context context) {
        return sp(context).getBoolean("userRetist", false);
    }

    public static void setUserRetist(Context context, boolean value) {
        sp(context).edit().putBoolean("userRetist", value).apply();
    }

    /**
     * 后台地址（脚本库、用户），默认指向本机
     */
    public static String getServerUrl(Context context) {
        return sp(context).getString("serverUrl", "http://127.0.0.1:8686");
    }

    public static void setServerUrl(Context context, String value) {
        sp(context).edit().putString("serverUrl", value).apply();
    }

    public static boolean getFisrtData(Context context) {
        // Defaults to true, so a fresh install reads true until setFisrtData stores false.
        return sp(context).getBoolean("fisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        sp(context).edit().putBoolean("fisrtData", value).apply();
    }

    public static boolean getFirstVersionData(Context context, String version) {
        // The version string is appended to the key, so each version keeps its own flag: version
        // "2.0" reads the key firstVersionData2.0, and a version never stored reads true.
        return sp(context).getBoolean("firstVersionData" + version, true);
    }

    public static void setFirstVersionData(Context context, String version, boolean value) {
        // Must be called with the same version string as the getter, since the two build the key
        // in the same way.
        sp(context).edit().putBoolean("firstVersionData" + version, value).apply();
    }

    public static boolean getCheckSPlashActivity(Context context) {
        return sp(context).getBoolean("checkSPlashActivity", false);
    }

    public static String getSign(Context context) {
        return sp(context).getString("sign", "");
    }

    public static String getTTAPPID(Context context) {
        return sp(context).getString("TTAPPID", "");
    }

    public static String getGDTAPPID(Context context) {
        return sp(context).getString("GDTAPPID", "");
    }

    public static boolean getAutoBackEdit(Context context) {
        return sp(context).getBoolean("autoBackEdit", false);
    }

    public static void setAutoBackEdit(Context context, boolean value) {
        sp(context).edit().putBoolean("autoBackEdit", value).apply();
    }

    public static boolean getTipFloatMenu(Context context) {
        return sp(context).getBoolean("tipFloatMenu", false);
    }

    public static void setTipFloatMenu(Context context, boolean value) {
        sp(context).edit().putBoolean("tipFloatMenu", value).apply();
    }

    public static boolean getLocked(Context context) {
        return sp(context).getBoolean("locked", false);
    }

    /**
     * Returns an empty string until setSessionID stores a value.
     */
    public static String getSessionID(Context context) {
        return sp(context).getString("sessionID", "");
    }

    public static void setSessionID(Context context, String value) {
        sp(context).edit().putString("sessionID", value).apply();
    }
}
