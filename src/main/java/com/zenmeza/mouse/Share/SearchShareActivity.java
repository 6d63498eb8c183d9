/*
 * Hosts a single library page that searches by keyword, and the title bar's back button closes it.
 * The keyword is read from the static DataUtil.mSearchShareName once, when the page is created, so
 * it must be set before this activity starts.
 */
package com.zenmeza.mouse.Share;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Util.DataUtil;

/**
 * 按关键字（DataUtil.mSearchShareName）搜索脚本库
 */
public class SearchShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_share);
        ((LmiotTitleBar) findViewById(R.id.id_title_bar)).setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
        // A null type together with the keyword picks ChoseShareFragment's search form.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.id_content, new ChoseShareFragment(this, null, DataUtil.mSearchShareName))
                .commit();
    }
}
