package com.xiaoyi.jni;

import android.content.Context;

/** Stand-in for the maker's native library (com.xiaoyi.jni, not served by any registry): does nothing and unlocks nothing. */
public class JNITest {

    public static void xyInit(Context context) {
    }
}
