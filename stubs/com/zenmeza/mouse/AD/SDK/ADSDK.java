package com.zenmeza.mouse.AD.SDK;

import android.content.Context;

/**
 * Stand-in for the app's ad SDK (its ad networks are not rebuilt): init shows and loads no ads.
 */
public class ADSDK {
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context, String ttAppID, String gdtAppID) {
    }
}
