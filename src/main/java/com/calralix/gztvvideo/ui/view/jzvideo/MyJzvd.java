package com.calralix.gztvvideo.ui.view.jzvideo;

/**
 * The player's flags shared across screens: IS_local marks a local (downloaded or cast) playback
 * that the video page must set up again on return; IS_VIDEOINFO_PLAYING is set while the page is
 * shown.
 */
public class MyJzvd {
    public static boolean IS_local;
    public static boolean IS_VIDEOINFO_PLAYING;
}
