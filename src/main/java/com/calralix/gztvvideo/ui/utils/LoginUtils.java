package com.calralix.gztvvideo.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.calralix.gztvvideo.ui.activity.LoginActivity;
import com.calralix.gztvvideo.utils.UserUtils;

// SKELETON (issue 4 fills it)
public class LoginUtils {
    public LoginUtils(Activity activity) {
    }

    public void getEmailCode(String email, Button button, SignSuccess signSuccess) {
    }

    public void getSmsCode(String areaCode, String mobile, Button button, SignSuccess signSuccess) {
    }

    public void emailUserLogin(String email, String code, SignSuccess signSuccess) {
    }

    public void userPassLogin(String areaCode, String user, String password, SignSuccess signSuccess) {
    }

    public void deviceUserLogin(boolean isFirst, SignSuccess signSuccess) {
    }

    public void getWeiXinLogin(String code) {
    }

    public void qqLogin(boolean isBind, boolean isLogin) {
    }

    public static boolean isQQClientAvailable(Context context) {
        return false;
    }

    public void weixinLogin(IWXAPI iwxapi, boolean isLogin) {
    }

    public void newphoneUserBind(String areaCode, String mobile, String code, SignSuccess signSuccess) {
    }

    /**
     * True when logged in; otherwise opens the login screen and answers false.
     */
    public static boolean goToLogin(Activity activity) {
        if (UserUtils.isLogin(activity)) {
            return true;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }

    public interface SignSuccess {
        void success(String data);
    }
}
