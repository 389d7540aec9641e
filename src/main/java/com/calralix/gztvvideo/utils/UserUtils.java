/*
 * Stores the session token under the key token in the app preferences. A missing or empty token
 * means signed out, because getToken defaults to an empty string and isLogin tests for emptiness.
 */
package com.calralix.gztvvideo.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * The signed-in user is a stored token.
 */
public class UserUtils {
    public static String getToken(Context context) {
        return ShareUitls.getString(context, "token", "");
    }

    public static void setToken(Context context, String token) {
        ShareUitls.putString(context, "token", token);
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }
}
