package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;

/**
 * Stand-in for one of the helper float views of the maker's intent SDK: the app only initialises
 * it and draws nothing on it, so it only keeps the context.
 */
public class RectViewSDK {
    private static final RectViewSDK ourInstance = new RectViewSDK();
    private Context mContext;

    public static RectViewSDK getInstance() {
        return ourInstance;
    }

    public void initView(Context context) {
        mContext = context;
    }
}
