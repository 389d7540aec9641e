/*
 * Shows a web page in a titled screen. initContentView picks the layout and asks for the title
 * bar. initView then fills the title from the launching intent, makes the back image close the
 * screen, prepares the WebView through WebViewJS and loads the "url" extra.
 */
package com.calralix.gztvvideo.ui.activity;

import android.view.View;
import android.webkit.WebView;

import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.base.BaseActivity;
import com.calralix.gztvvideo.ui.view.WebViewJS;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {
    @Override
    public int initContentView() {
        needsTitle = true;
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        titleView.setText(intent.getStringExtra("title"));
        findViewById(R.id.public_sns_topbar_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.activity_webview_web);
        // The WebView is prepared through WebViewJS before loadUrl, so whatever it sets up is in
        // place for the first load.
        WebViewJS.initSet(webView, activity);
        webView.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }
}
