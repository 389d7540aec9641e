package com.calralix.gztvvideo.constant;

import android.content.Context;

import com.calralix.gztvvideo.utils.ScreenSizeUtils;

/**
 * The app's settings. The addresses point at this machine: the API stand-in and the stand-in TV
 * in stubs/.
 */
public class Constant {
    // API base URL; HttpUtils posts to BASE_URL + path.
    public static String BASE_URL = "http://127.0.0.1:8765";
    // Where the cast-device search (SSDP M-SEARCH) is sent.
    public static String CAST_SEARCH_HOST = "127.0.0.1";
    public static int CAST_SEARCH_PORT = 11900;
    // Customer-service image shown in the VIP source dialog.
    public static String KF_URL = BASE_URL + "/static/kf.png";
    public static boolean USE_WEIXIN = true;
    public static boolean USE_QQ = true;
    public static boolean USE_SHARE = true;
    public static boolean IS_VIP = false;

    /**
     * The player's height: 16:9 of the screen width.
     */
    public static int getVideoHeight(Context context) {
        return ScreenSizeUtils.getInstance(context).getScreenWidth() * 9 / 16;
    }
}
