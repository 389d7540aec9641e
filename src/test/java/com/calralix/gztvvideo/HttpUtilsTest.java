package com.calralix.gztvvideo;

import static org.junit.Assert.assertEquals;

import com.calralix.gztvvideo.net.HttpUtils;
import com.calralix.gztvvideo.net.ReaderParams;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import stub.ApiServer;

public class HttpUtilsTest extends AppCase {
    @Test
    public void errorCodeReachesOnErrorResponseWithToast() {
        server.route("/test/refuse", call -> {
            throw new ApiServer.Refusal("refused " + call.str("name"));
        });
        AtomicReference<String> error = new AtomicReference<>();
        ReaderParams params = new ReaderParams(RuntimeEnvironment.getApplication());
        params.putExtraParams("name", "x");
        HttpUtils.getInstance(RuntimeEnvironment.getApplication()).sendRequestRequestParams("/test/refuse", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onErrorResponse(String e) {
                error.set(e);
            }
        });
        waitUntil(() -> error.get() != null);
        assertEquals("refused x", error.get());
        assertEquals("refused x", ShadowToast.getTextOfLatestToast());
    }
}
