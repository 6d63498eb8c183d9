/*
 * Shows a web page under a title bar, with both the page and the title taken from the launching
 * intent's extras. The bar's back button finishes the activity, and title and menu clicks are
 * ignored.
 */
package com.zenmeza.mouse.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.zenmeza.mouse.R;

/**
 * Shows the page of the extra "url" under the title of the extra "title".
 */
public class WebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        LmiotTitleBar titleBar = findViewById(R.id.id_title_bar);
        // getStringExtra gives null when the "title" extra is absent, and that null goes straight
        // to the title bar.
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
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
        WebView webView = findViewById(R.id.id_webview);
        // The page is loaded once, in onCreate, and a missing "url" extra passes null to loadUrl.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
