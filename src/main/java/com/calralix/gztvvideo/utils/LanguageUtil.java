/*
 * Reads a string resource through the given context's resources.
 */
package com.calralix.gztvvideo.utils;

import android.content.Context;

public class LanguageUtil {
    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
