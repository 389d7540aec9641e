package com.calralix.gztvvideo.ui.activity;

import androidx.fragment.app.FragmentActivity;

// SKELETON (issue 5 fills it)
public class MainActivity extends FragmentActivity {
    public static MainActivity activity;
}
