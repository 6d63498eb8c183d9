package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;

/**
 * Stand-in for one of the helper float views of the maker's intent SDK: the app only initialises
 * it and draws nothing on it, so it only keeps the context.
 */
public class PathViewSDK {
    private static final PathViewSDK ourInstance = new PathViewSDK();
    private Context mContext;

    public static PathViewSDK getInstance() {
        return ourInstance;
    }

    public void initView(Context context) {
        mContext = context;
    }
}
