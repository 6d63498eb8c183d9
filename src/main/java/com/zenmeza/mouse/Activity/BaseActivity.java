package com.zenmeza.mouse.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenmeza.mouse.App.MyApp;

/**
 * Registers each screen with MyApp, so MyApp.exit() can finish them all.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing on destroy keeps MyApp from holding, or later finishing, a screen that is
        // already gone.
        MyApp.getInstance().removeActivity(this);
    }
}
