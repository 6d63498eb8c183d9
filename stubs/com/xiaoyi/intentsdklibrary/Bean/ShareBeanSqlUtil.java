package com.xiaoyi.intentsdklibrary.Bean;

import android.content.Context;

/**
 * Stand-in for the maker's intent SDK store of shared beans: the app only initialises it, so it only
 * keeps the context.
 */
public class ShareBeanSqlUtil {
    private static final ShareBeanSqlUtil ourInstance = new ShareBeanSqlUtil();
    private Context mContext;

    public static ShareBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        mContext = context;
    }
}
