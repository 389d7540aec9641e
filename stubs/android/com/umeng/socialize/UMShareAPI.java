package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * STAND-IN for the UMeng share SDK, which can't be had here: only the calls the app makes. No QQ
 * or WeChat client runs here, so a sign-in always fails and says so to its listener.
 */
public class UMShareAPI {
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    /**
     * Hands a client's answer to a pending sign-in; this stand-in never leaves one pending.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new IllegalStateException("No " + platform + " client to sign in with"));
    }
}
