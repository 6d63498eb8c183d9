package com.uuzuche.lib_zxing.activity;

import android.content.Context;

/** Stand-in for lib_zxing (com.uuzuche, not served by any registry): set-up of the camera preview's display size. */
public class ZXingLibrary {

    /** The stand-in scanner has no camera preview to size, so there is nothing to set up. */
    public static void initDisplayOpinion(Context context) {
    }
}
