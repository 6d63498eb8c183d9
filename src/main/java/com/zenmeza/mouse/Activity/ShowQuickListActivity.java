package com.zenmeza.mouse.Activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.Bean.DoAutoBean;
import com.zenmeza.mouse.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.mouse.Util.Constants;

import org.greenrobot.eventbus.EventBus;

/**
 * Has no layout of its own; it only triggers the quick list, or with an autoID extra (a desktop
 * shortcut) runs that macro, and closes at once.
 */
public class ShowQuickListActivity  extends BaseActivity{
    private boolean mFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String autoID = getIntent().getStringExtra("autoID");
        if (TextUtils.isEmpty(autoID)) {
            MyApp.getInstance().showQuickList();
        } else {
            EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_START, AutoBeanSqlUtil.getInstance().searchByID(autoID)));
        }
        // Finishing inside onCreate means the activity never becomes visible.
        finish();
    }



}
