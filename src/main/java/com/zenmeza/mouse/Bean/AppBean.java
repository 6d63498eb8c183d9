/*
 * Describes one installed app, and the constructor sets every field once with no later change.
 * Only the name, package and icon have getters; the version name and code are stored but cannot be
 * read back through this class.
 */
package com.zenmeza.mouse.Bean;

import android.graphics.drawable.Drawable;

/**
 * 一个已安装的应用
 */
public class AppBean {
    private String appName;
    private String packageName;
    private String versionName;
    private int versionCode;
    private Drawable appIcon;

    public AppBean(String appName, String packageName, String versionName, int versionCode, Drawable appIcon) {
        this.appName = appName;
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
