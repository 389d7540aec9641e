package com.calralix.gztvvideo.model;

import android.content.Context;

/**
 * The app config's links, kept when MainActivity fetches the config.
 */
public class HelpLink {
    public static String getUserPolicy(Context context) {
        return null;
    }

    public static String getHelpLink(Context context) {
        return null;
    }
}
