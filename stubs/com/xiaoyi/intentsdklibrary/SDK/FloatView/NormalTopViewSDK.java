package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;

/**
 * Stand-in for one of the helper float views of the maker's intent SDK: the app only initialises
 * it and draws nothing on it, so it only keeps the context.
 */
public class NormalTopViewSDK {
    private static final NormalTopViewSDK ourInstance = new NormalTopViewSDK();
    private Context mContext;

    public static NormalTopViewSDK getInstance() {
        return ourInstance;
    }

    public void initView(Context context) {
        mContext = context;
    }
}
