package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.content.Context;

/**
 * Stand-in for the native code of the maker's intent SDK: does nothing and unlocks nothing.
 */
public class ActionJni {
    public static void init(Context context) {
    }
}
