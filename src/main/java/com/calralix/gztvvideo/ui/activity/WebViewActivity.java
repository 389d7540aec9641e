package com.calralix.gztvvideo.ui.activity;

import androidx.fragment.app.FragmentActivity;

// SKELETON (issue 4 fills it)
public class WebViewActivity extends FragmentActivity {
}
