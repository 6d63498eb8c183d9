package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;

/**
 * Stand-in for the system actions of the maker's intent SDK (com.xiaoyi.intentsdklibrary, served by
 * no registry): settings pages, apps, links and system settings, as intents and system services.
 * The actions that start something return whether it started.
 */
public class ActionNormalSDK {
    private static final ActionNormalSDK ourInstance = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return ourInstance;
    }

    /** Opens the system's accessibility settings. */
    public void gotoAsSetting(Context context) {
        start(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    /** Opens the system's accessibility settings, where the app's service is switched on. */
    public void gotoAssibilityPermissionSetting(Context context) {
        gotoAsSetting(context);
    }

    /** Opens the overlay permission page of this app. */
    public void gotoFloatPermissionSetting(Context context) {
        start(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
    }

    /** Opens this app's details page in the system settings. */
    public void gotoSelfSetting(Context context) {
        manageApp(context, context.getPackageName());
    }

    /** Collapses the notification shade. */
    public void closeNotification(Context context) {
        AsService service = AsService.sService;
        if (service != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DISMISS_NOTIFICATION_SHADE);
        } else {
            try {
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /** Turns the screen on. */
    public void wakeUp(Context context) {
        PowerManager.WakeLock lock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "mouse:wakeUp");
        lock.acquire();
        lock.release();
    }

    public boolean isScreenPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Puts text on the clipboard. */
    public void setCopyText(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Starts the app of this package. */
    public boolean openApp(Context context, String packName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packName);
        return intent != null && start(context, intent);
    }

    /** Leaves the app for the home screen (with the accessibility service), then ends its background processes. */
    public void closeApp(Context context, String packName) {
        AsService service = AsService.sService;
        if (service != null) {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME);
            SystemClock.sleep(500);
        }
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packName);
    }

    /** Opens the app's details page in the system settings. */
    public boolean manageApp(Context context, String packName) {
        return start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packName)));
    }

    /** Opens a web address; http:// is added when it names no scheme. */
    public boolean openUrl(Context context, String url) {
        return openUrlScheme(context, url.contains("://") ? url : "http://" + url);
    }

    /** Opens a URL scheme (any URI) in the app that handles it. */
    public boolean openUrlScheme(Context context, String uri) {
        return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /** Opens the dialer with the number. */
    public boolean callPhone(Context context, String number) {
        return start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /** Opens a QQ chat with this QQ number. */
    public boolean openQQ(Context context, String qq) {
        return openUrlScheme(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
    }

    /** Searches Amap (Gaode maps) around here for the keyword. */
    public boolean gdNear(Context context, String keyword) {
        return openUrlScheme(context, "androidamap://arroundpoi?sourceApplication=" + context.getPackageName()
                + "&keywords=" + Uri.encode(keyword) + "&dev=0");
    }

    /** Navigates with Amap (Gaode maps) to the address. */
    public boolean gdLocation(Context context, String address) {
        return openUrlScheme(context, "androidamap://keywordNavi?sourceApplication=" + context.getPackageName()
                + "&keyword=" + Uri.encode(address) + "&style=2");
    }

    /** Searches Taobao for the keyword, in its app or else on the web. */
    public boolean tbSearch(Context context, String keyword) {
        return openUrlScheme(context, "taobao://s.taobao.com/search?q=" + Uri.encode(keyword))
                || openUrlScheme(context, "https://s.taobao.com/search?q=" + Uri.encode(keyword));
    }

    /** Searches JD for the keyword, in its app or else on the web. */
    public boolean jdSearch(Context context, String keyword) {
        return openUrlScheme(context, "openapp.jdmobile://virtual?params=" + Uri.encode(
                "{\"category\":\"jump\",\"des\":\"productList\",\"keyWord\":\"" + keyword.replace("\"", "") + "\"}"))
                || openUrlScheme(context, "https://so.m.jd.com/ware/search.action?keyword=" + Uri.encode(keyword));
    }

    /** Sets the media volume to percent (0-100) of its maximum. */
    public void setVolume(Context context, int percent) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * percent / 100, 0);
    }

    /** Sets the screen brightness to percent (0-100), manual mode; false without the write-settings permission. */
    public boolean setBrightness(Context context, int percent) {
        try {
            ContentResolver resolver = context.getContentResolver();
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            return Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255 * percent / 100);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
