package com.calralix.gztvvideo.ui.view;

import android.app.Activity;
import android.webkit.WebView;

// SKELETON (issue 4 fills it)
public class WebViewJS {
    public static void initSet(WebView webView, Activity activity) {
    }
}
