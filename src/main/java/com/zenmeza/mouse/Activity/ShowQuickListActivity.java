package com.zenmeza.mouse.Activity;

import android.os.Bundle;

import com.zenmeza.mouse.App.MyApp;

/**
 * Has no layout of its own; it only triggers the quick list and closes at once.
 */
public class ShowQuickListActivity  extends BaseActivity{
    private boolean mFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().showQuickList();
        // Finishing inside onCreate means the activity never becomes visible.
        finish();
    }



}
