/*
 * Checks the phone-binding screen. With the country list loaded, choosing the second country,
 * requesting an SMS code and entering the code held by the server binds the full number to the
 * signed-in user. Without that list, neither button changes the user.
 */
package com.calralix.gztvvideo;

import static com.calralix.gztvvideo.LoginActivityTest.click;
import static org.junit.Assert.*;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.calralix.gztvvideo.net.HttpUtils;
import com.calralix.gztvvideo.ui.activity.BindPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

public class BindPhoneActivityTest extends AppCase {
    @Test
    public void smsCodeBindClearAndBack() throws Exception {
        login();
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        Spinner spinner = a.findViewById(R.id.activity_bind_spin_country);
        // The country list comes from the server, and three entries mean it has loaded.
        waitUntil(() -> spinner.getCount() == 3);
        spinner.setSelection(1);
        EditText phone = a.findViewById(R.id.activity_bind_phone_text);
        Button get = a.findViewById(R.id.activity_bind_phone_get_message_btn);
        Button bind = a.findViewById(R.id.activity_bind_phone_btn);
        phone.setText("7700900123");
        click(a, R.id.activity_bind_phone_get_message_btn);
        // The get-code button turning into a 60s countdown shows that the code request succeeded.
        waitUntil(() -> "60s".contentEquals(get.getText()));
        ((EditText) a.findViewById(R.id.activity_bind_phone_message)).setText(LoginActivityTest.code(server, "+447700900123"));
        // The code was looked up under +447700900123, so the chosen country's prefix is joined to
        // the typed number.
        assertTrue(bind.isEnabled());
        click(a, R.id.activity_bind_phone_btn);
        waitUntil(() -> "Bound successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+447700900123", server.state.users.get(0).mobile);
        click(a, R.id.activity_bind_phone_clear);
        assertEquals("", phone.getText().toString());
        click(a, R.id.public_sns_topbar_back_img);
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutTheCountryListTheButtonsDoNothing() {
        login();
        // Refusing the country endpoint leaves the screen without a country list.
        server.route("/video/country", call -> {
            throw new ApiServer.Refusal("No list");
        });
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // Waits until the refused request has finished, so the clicks below meet the screen in its
        // no-list state.
        waitUntil(() -> HttpUtils.getInstance(a).getClient().dispatcher().runningCallsCount() == 0);
        ((EditText) a.findViewById(R.id.activity_bind_phone_text)).setText("7700900123");
        ((EditText) a.findViewById(R.id.activity_bind_phone_message)).setText("1234");
        click(a, R.id.activity_bind_phone_get_message_btn);
        click(a, R.id.activity_bind_phone_btn);
        // The mobile field stays empty, so no bind reached the user.
        assertEquals("", server.state.users.get(0).mobile);
    }
}
