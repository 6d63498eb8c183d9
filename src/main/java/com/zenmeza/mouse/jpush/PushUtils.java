/*
 * A single shared instance forwards push requests to PushTemplate together with this app's fixed
 * account credentials. Callers pick the push type, the target alias and the content, and they get
 * the outcome only through the listener.
 */
package com.zenmeza.mouse.jpush;

import com.zenmeza.mouse.inteface.OnBasicListener;

/**
 * 用本应用的个推帐号发推送
 */
public class PushUtils {
    /**
     * These three values identify the push account on every call that goes through pushOne.
     */
    private static final String APP_ID = "YOUR_GETUI_APP_ID";
    private static final String APP_KEY = "YOUR_GETUI_APP_KEY";
    private static final String MASTER_SECRET = "YOUR_GETUI_MASTER_SECRET";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final PushUtils ourInstance = new PushUtils();

    public static PushUtils getInstance() {
        return ourInstance;
    }

    private PushUtils() {
    }

    /**
     * 推给一个别名（userID）
     */
    public void pushOne(PushTemplate.PushType pushType, String userID, String title, String msg, String extra, OnBasicListener listener) {
        // The type, title, message and extra are passed through unchanged, and the result arrives
        // through listener when PushTemplate reports it.
        PushTemplate.push(APP_ID, APP_KEY, MASTER_SECRET, pushType, userID, title, msg, extra, listener);
    }
}
