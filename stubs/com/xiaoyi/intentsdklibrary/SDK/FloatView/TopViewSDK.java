package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;

/**
 * Stand-in for one of the helper float views of the maker's intent SDK: the app only initialises
 * it and draws nothing on it, so it only keeps the context.
 */
public class TopViewSDK {
    private static final TopViewSDK ourInstance = new TopViewSDK();
    private Context mContext;

    public static TopViewSDK getInstance() {
        return ourInstance;
    }

    public void initView(Context context) {
        mContext = context;
    }
}
