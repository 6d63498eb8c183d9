package com.umeng.analytics;

/** Stand-in for Umeng analytics (com.umeng, not served by any registry): records and sends nothing. */
public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onProfileSignIn(String id) {
    }

    public static void onProfileSignOff() {
    }
}
