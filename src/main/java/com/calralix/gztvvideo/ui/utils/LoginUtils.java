/*
 * Sends login, verification-code and phone-binding requests to the server on behalf of one
 * Activity. Every request goes through send, which turns alternating key and value strings into
 * request parameters, posts them, and on a good answer first starts the button countdown and then
 * calls the given SignSuccess. The login methods wrap the caller's SignSuccess in login, which
 * reads the token and vip flag from the answer before passing it on. Error answers call nothing
 * back, so callers hear only of success.
 */
package com.calralix.gztvvideo.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.constant.Constant;
import com.calralix.gztvvideo.net.HttpUtils;
import com.calralix.gztvvideo.net.ReaderParams;
import com.calralix.gztvvideo.ui.activity.LoginActivity;
import com.calralix.gztvvideo.utils.LanguageUtil;
import com.calralix.gztvvideo.utils.ShareUitls;
import com.calralix.gztvvideo.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Codes, logins and phone binding against the server. A login keeps the token, sets
 * Constant.IS_VIP and posts this LoginUtils on EventBus.
 */
public class LoginUtils {
    /**
     * Supplies the request context, the toasts, the device id and the third-party SDK calls for
     * every method.
     */
    private Activity activity;

    public LoginUtils(Activity activity) {
        this.activity = activity;
    }

    public void getEmailCode(String email, Button button, SignSuccess signSuccess) {
        // The button is disabled for 60 seconds only after the server answers, so a failed request
        // leaves it usable for another try.
        send("/user/send-email-code", button, signSuccess, "email", email);
    }

    public void getSmsCode(String areaCode, String mobile, Button button, SignSuccess signSuccess) {
        send("/user/send-sms-code", button, signSuccess, "areacode", areaCode, "mobile", mobile);
    }

    public void emailUserLogin(String email, String code, SignSuccess signSuccess) {
        login("/user/email-login", true, signSuccess, "email", email, "code", code);
    }

    public void userPassLogin(String areaCode, String user, String password, SignSuccess signSuccess) {
        login("/user/password-login", true, signSuccess, "areacode", areaCode, "user", user, "password", password);
    }

    /**
     * Tourist login by this device's id; the first (automatic) one shows no toast.
     */
    public void deviceUserLogin(boolean isFirst, SignSuccess signSuccess) {
        // ANDROID_ID stays the same across launches on one device, so repeated tourist logins send
        // the same id.
        login("/user/device-login", !isFirst, signSuccess, "device_id", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * Exchanges the code WeChat answered (see WXEntryActivity) for a login.
     */
    public void getWeiXinLogin(String code) {
        // Passes no SignSuccess, so the caller learns of this login only through the EventBus
        // post.
        login("/user/wechat-login", true, null, "code", code);
    }

    /**
     * QQ sign-in through UMeng, then the server login with the QQ account. Only the login form is
     * called (isBind false).
     */
    public void qqLogin(boolean isBind, boolean isLogin) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The profile's "uid" and "name" entries are sent as openid and nickname.
                login("/user/qq-login", true, null, "openid", data.get("uid"), "nickname", data.get("name"));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // A null message from the Throwable makes MyToash show nothing.
                MyToash.ToashError(activity, t.getMessage());
            }
        });
    }

    public static boolean isQQClientAvailable(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and any exception
            // here counts as not installed.
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Asks WeChat for an auth code. A login stores "BANGDINGWEIXIN" false so that LoginActivity
     * exchanges the code; the SDK refuses the request when WeChat is not installed.
     */
    public void weixinLogin(IWXAPI iwxapi, boolean isLogin) {
        // Stored before the request goes out, so the flag is already in place when the auth answer
        // comes back.
        ShareUitls.putBoolean(activity, "BANGDINGWEIXIN", !isLogin);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        if (!iwxapi.sendReq(req)) {
            MyToash.ToashError(activity, R.string.LoginUtils_noWeixin);
        }
    }

    public void newphoneUserBind(String areaCode, String mobile, String code, SignSuccess signSuccess) {
        // No button is given, so nothing counts down; the caller gets the raw answer, and no token
        // is stored.
        send("/user/bind-phone", null, signSuccess, "areacode", areaCode, "mobile", mobile, "code", code);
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

    /**
     * When toast is false, only the success toast is left out; the caller's callback and the
     * EventBus post still run.
     */
    private void login(String url, final boolean toast, final SignSuccess signSuccess, String... keyValues) {
        send(url, null, new SignSuccess() {
            @Override
            public void success(String data) {
                // The answer must be a JSON object with a "token" string and a "vip" boolean; if
                // either is missing, get returns null and the call throws before the callback and
                // the post.
                JsonObject user = JsonParser.parseString(data).getAsJsonObject();
                UserUtils.setToken(activity, user.get("token").getAsString());
                Constant.IS_VIP = user.get("vip").getAsBoolean();
                if (toast) {
                    MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.LoginUtils_success));
                }
                if (signSuccess != null) {
                    signSuccess.success(data);
                }
                // Posted last, after the token and IS_VIP are set, so subscribers that read them
                // see the new login.
                EventBus.getDefault().post(LoginUtils.this);
            }
        }, keyValues);
    }

    /**
     * Posts the pairs; on success counts down on the button (when given), then calls signSuccess.
     */
    private void send(String url, final Button button, final SignSuccess signSuccess, String... keyValues) {
        ReaderParams params = new ReaderParams(activity);
        // keyValues alternate key and value, so an odd count throws ArrayIndexOutOfBoundsException
        // on the last key; for example ("email", e) gives the single parameter email=e.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.putExtraParams(keyValues[i], keyValues[i + 1]);
        }
        HttpUtils.getInstance(activity).sendRequestRequestParams(url, params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // The countdown starts before the caller's callback runs.
                if (button != null) {
                    countDown(button);
                }
                if (signSuccess != null) {
                    signSuccess.success(response);
                }
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    private void countDown(final Button button) {
        // The current label is saved so onFinish can put it back.
        final CharSequence text = button.getText();
        button.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the seconds left rounded up; with 59400 ms left, (59400 + 999) / 1000 =
                // 60, so the first tick reads "60s".
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
    }

    /**
     * Receives the raw answer body, and only on success.
     */
    public interface SignSuccess {
        void success(String data);
    }
}
