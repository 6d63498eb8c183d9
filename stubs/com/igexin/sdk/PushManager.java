package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK (com.igexin, not served by any registry): there is no push service
 * behind it, so no client id is issued and no alias is bound; the GTIntentService gets no callbacks.
 */
public class PushManager {
    private static final PushManager sInstance = new PushManager();

    public static PushManager getInstance() {
        return sInstance;
    }

    public void initialize(Context context) {
    }

    public void bindAlias(Context context, String alias, String sn) {
    }
}
