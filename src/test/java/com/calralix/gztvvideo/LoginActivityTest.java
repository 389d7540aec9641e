/*
 * Drives LoginActivity under Robolectric against the ApiServer from AppCase: login with a mail
 * code, password login with the eye toggle and the click window, the agreement link, and the QQ
 * and WeChat buttons. Each test first calls open(), which waits until the three countries fill the
 * spinner. It then types into fields, taps through click() and ends in loggedIn(), which checks
 * that the activity finished and that the saved token is the one on the server's last user.
 */
package com.calralix.gztvvideo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.calralix.gztvvideo.base.BaseActivity;
import com.calralix.gztvvideo.model.HelpLink;
import com.calralix.gztvvideo.ui.activity.LoginActivity;
import com.calralix.gztvvideo.ui.activity.WebViewActivity;
import com.calralix.gztvvideo.utils.UserUtils;
import com.calralix.gztvvideo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;

import stub.ApiServer;

public class LoginActivityTest extends AppCase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the code the server holds for an address from GET /stub/code. '+' is sent as %2B
     * because the server's URLDecoder turns a bare '+' into a space, so an address such as
     * +15550100 would otherwise arrive as " 15550100".
     */
    static String code(ApiServer server, String to) throws Exception {
        return new String(new URL(server.baseUrl() + "/stub/code?to=" + to.replace("+", "%2B")).openStream().readAllBytes());
    }

    // A click past the 800 ms window (and ButterKnife's debounce).
    static void click(BaseActivity a, int id) {
        // Idling first lets queued main-thread tasks run, such as a re-enable posted after an
        // earlier click.
        shadowOf(Looper.getMainLooper()).idle();
        // Moving lastClickTime back 801 ms makes the last click look old enough. A click recorded
        // at t=1000 becomes 199, so a new click at t=1000 sees an 801 ms gap, which is past the
        // 800 ms window.
        a.lastClickTime -= 801;
        a.findViewById(id).performClick();
        // Idling again runs whatever the click posted to the main looper, so callers can check
        // views right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LoginActivity open() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Three entries mean the country call has answered, so later taps see a filled page.
        waitUntil(() -> ((Spinner) a.findViewById(R.id.activity_login_spin_country)).getCount() == 3);
        return a;
    }

    private void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void loggedIn(LoginActivity a) {
        waitUntil(a::isFinishing);
        // Compares the token UserUtils saved with the token of the last user in
        // server.state.users.
        assertEquals(server.state.users.get(server.state.users.size() - 1).token, UserUtils.getToken(app));
    }

    @Test
    public void mailCodeLogin() throws Exception {
        LoginActivity a = open();
        Button get = a.findViewById(R.id.activity_login_phone_get_message_btn);
        // The button is disabled while the username field is still empty.
        assertFalse(get.isEnabled());
        type(a, R.id.activity_login_phone_username, "demo@example.com");
        click(a, R.id.activity_login_phone_get_message_btn);
        // After a send, the button shows 60s and stays disabled while it counts down.
        waitUntil(() -> "60s".contentEquals(get.getText()) && !get.isEnabled());
        // Advancing the main looper by 61 s runs the whole 60 s countdown, which must re-enable
        // the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(get.isEnabled());
        // The code is read back from the server, so the test never needs a fixed code.
        type(a, R.id.activity_login_phone_message, code(server, "demo@example.com"));
        click(a, R.id.activity_login_phone_btn);
        loggedIn(a);
    }

    @Test
    public void passwordLoginEyeAndClickWindow() {
        LoginActivity a = open();
        View box = a.findViewById(R.id.password_box);
        // Switching the login type shows password_box.
        click(a, R.id.change_login_type);
        assertEquals(View.VISIBLE, box.getVisibility());
        a.findViewById(R.id.change_login_type).performClick(); // within 800 ms: dropped
        assertEquals(View.VISIBLE, box.getVisibility());
        EditText password = a.findViewById(R.id.activity_login_password);
        // The first eye tap leaves only TYPE_TEXT_VARIATION_PASSWORD. The second tap restores
        // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, so the two asserts tell the states
        // apart.
        click(a, R.id.login_password_show);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        click(a, R.id.login_password_show);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        type(a, R.id.activity_login_phone_username, "demo@example.com");
        type(a, R.id.activity_login_password, "demo123");
        click(a, R.id.activity_login_phone_btn);
        loggedIn(a);
    }

    @Test
    public void agreementOpensWebView() {
        String url = server.baseUrl() + "/static/agreement.html";
        // The config is kept before open(), so the agreement link names the server's /static page
        // when the activity reads it.
        HelpLink.keep(app, "{'user_agreement':'" + url + "'}");
        LoginActivity a = open();
        click(a, R.id.activity_login_contract);
        // The intent LoginActivity started is built into a WebViewActivity, and its title and last
        // loaded WebView URL are then checked.
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("User agreement", w.titleView.getText().toString());
        assertEquals(url, shadowOf((WebView) w.findViewById(R.id.activity_webview_web)).getLastLoadedUrl());
    }

    @Test
    public void qqWithoutAppAndWeChatLogin() {
        LoginActivity a = open();
        click(a, R.id.activity_login_qq_login);
        // With no QQ or WeChat client installed, each of these buttons only shows a toast.
        assertEquals("QQ is not installed", ShadowToast.getTextOfLatestToast());
        click(a, R.id.activity_login_weixin_login);
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
        // WeChat's answer, sent as the SDK sends between apps
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-code";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        // toBundle writes the response, including its code, into the bundle that
        // MMessageActV2.send carries to the app's package.
        resp.toBundle(args.bundle = new Bundle());
        MMessageActV2.send(app, args);
        // The activity started by send gets the token extra and is built as WXEntryActivity.
        // loggedIn(a) then expects the auth code to log in and finish the LoginActivity that is
        // still open.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token")).setup();
        loggedIn(a);
    }
}
