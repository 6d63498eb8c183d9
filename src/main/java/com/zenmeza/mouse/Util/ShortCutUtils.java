/*
 * Pins a home-screen shortcut by one of two paths, chosen by API level: a ShortcutManager pin
 * request on Android O and later, or the launcher install broadcast before that. Both paths carry
 * the same intent and the same icon.
 */
package com.zenmeza.mouse.Util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.zenmeza.mouse.Activity.ShowQuickListActivity;
import com.zenmeza.mouse.R;

/**
 * Puts a launcher shortcut for a macro on the home screen; it opens ShowQuickListActivity with the
 * macro's autoID, which runs that macro.
 */
public class ShortCutUtils {
    public static void addShortcut(Activity activity, String name, String autoID) {
        Intent intent = new Intent(activity, ShowQuickListActivity.class);
        // ShortcutInfo requires its intent to have an action, so one is set even though the target
        // activity is named explicitly.
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("autoID", autoID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // autoID also serves as the shortcut id, so pinning the same macro twice uses the same
            // id.
            ShortcutInfo info = new ShortcutInfo.Builder(activity, autoID)
                    .setShortLabel(name)
                    .setIcon(Icon.createWithResource(activity, R.drawable.icon))
                    .setIntent(intent)
                    .build();
            // With a null callback the app gets no notice of whether the user or launcher accepted
            // the pin.
            activity.getSystemService(ShortcutManager.class).requestPinShortcut(info, null);
        } else {
            // Launchers before O listen for this broadcast, and the name, icon resource and target
            // intent travel as its extras.
            Intent add = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            add.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            add.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, R.drawable.icon));
            add.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            activity.sendBroadcast(add);
        }
    }
}
