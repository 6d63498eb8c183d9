package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;

/**
 * Stand-in for one of the helper float views of the maker's intent SDK: the app only initialises
 * it and draws nothing on it, so it only keeps the context.
 */
public class CirCleViewSDK {
    private static final CirCleViewSDK ourInstance = new CirCleViewSDK();
    private Context mContext;

    public static CirCleViewSDK getInstance() {
        return ourInstance;
    }

    public void initView(Context context) {
        mContext = context;
    }
}
