/*
 * Wraps short toasts and debug logging. Every toast path ends in Toash, which shows nothing for a
 * null context or a null or empty message, so the error and success variants differ only in name.
 */
package com.calralix.gztvvideo.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class MyToash {
    public static void Toash(Context context, String msg) {
        if (context != null && msg != null && !msg.isEmpty()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void ToashError(Context context, String msg) {
        Toash(context, msg);
    }

    public static void ToashError(Context context, int resId) {
        // The context must not be null here, because getString runs before the null check in
        // Toash.
        Toash(context, context.getString(resId));
    }

    public static void ToashSuccess(Context context, String msg) {
        Toash(context, msg);
    }

    public static void Log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it is logged.
        android.util.Log.d(tag, String.valueOf(msg));
    }

    /**
     * Shows the message, then closes the activity shortly after.
     */
    public static void setDelayedFinash(final Activity activity, int resId) {
        Toash(activity, activity.getString(resId));
        // Posted on the main looper, so finish runs on the main thread 1000 ms later, which gives
        // the toast time to appear.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 1000);
    }
}
