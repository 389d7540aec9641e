/*
 * Checks that a refused country call shows its message as a toast and leaves the bind-phone
 * country spinner empty.
 */
package com.calralix.gztvvideo;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.calralix.gztvvideo.ui.activity.BindPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

public class HttpUtilsTest extends AppCase {
    @Test
    public void errorAnswerShowsItsMessageAndNeverReachesInitInfo() {
        // From here on, every POST to /video/country throws Refusal, which ApiServer answers with
        // code 1 and the refusal's text as msg.
        server.route("/video/country", call -> {
            throw new ApiServer.Refusal("Countries unavailable");
        });
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        waitUntil(() -> "Countries unavailable".equals(ShadowToast.getTextOfLatestToast()));
        // A count of 0 shows that the error answer filled no countries.
        assertEquals(0, ((Spinner) activity.findViewById(R.id.activity_bind_spin_country)).getCount());
    }
}
