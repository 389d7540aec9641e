package com.calralix.gztvvideo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calralix.gztvvideo.constant.Constant;
import com.calralix.gztvvideo.utils.UserUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.ApiServer;

/**
 * Tests run the app against its own stand-in server on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's debouncer re-enables clicks through a main-looper post that a test's end
        // may drop; each test starts with clicks enabled.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        server = ApiServer.start(0);
        Constant.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Screens that a test leaves open stay subscribed; the next test starts on a fresh bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Signs the seeded user in on the server and keeps its token in the app.
     */
    protected String login() {
        String token = server.state.signIn(server.state.users.get(0)).token;
        UserUtils.setToken(RuntimeEnvironment.getApplication(), token);
        return token;
    }

    /**
     * Runs the main looper, 20 ms at a time, until the condition holds; answers arrive from
     * OkHttp's threads.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
