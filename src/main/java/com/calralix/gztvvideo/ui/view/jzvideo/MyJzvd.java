package com.calralix.gztvvideo.ui.view.jzvideo;

// SKELETON (issue 6 fills it)
public class MyJzvd {
    public static boolean IS_local;
    public static boolean IS_VIDEOINFO_PLAYING;
}
