/*
 * Tests casting from the video page to a TvStandIn found by searching on a chosen port. Tapping
 * the device row cycles through play, pause and play. A pause made on the TV side reaches
 * ControlManager through polling. With nothing answering on the port, the device list stays empty
 * and the help button opens the stored help link.
 */
package com.calralix.gztvvideo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calralix.gztvvideo.castScreen.manager.ControlManager;
import com.calralix.gztvvideo.castScreen.manager.ControlManager.CastState;
import com.calralix.gztvvideo.castScreen.manager.DeviceManager;
import com.calralix.gztvvideo.constant.Constant;
import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.model.HelpLink;
import com.calralix.gztvvideo.ui.activity.VideoInfoLookActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramSocket;

import stub.TvStandIn;

public class CastTest extends AppCase {
    private TvStandIn tv;
    private VideoInfoLookActivity a;

    @After
    public void stopTv() {
        // tv stays null in the test that has no device, so only a started one is stopped.
        if (tv != null) {
            tv.stop();
        }
    }

    private void open(int searchPort) {
        // The app's device search uses this port, which lets each test point it at its own
        // listener or at a silent one.
        Constant.CAST_SEARCH_PORT = searchPort;
        login();
        BaseVideo v = new BaseVideo();
        v.video_id = 1;
        a = Robolectric.buildActivity(VideoInfoLookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoInfoLookActivity.class).putExtra("baseVideo", v)).setup().get();
        // Waits for the chapter data before any cast control is used.
        waitUntil(() -> a.videoChapter != null);
    }

    // Taps the player's "set" control and answers the device dialog's list.
    private ViewGroup devices() {
        ViewGroup bar = a.jzVideo.bottomContainer;
        // Finds the bottom-bar control by its video_set text and clicks each match.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View c = bar.getChildAt(i);
            if (c instanceof TextView && ((TextView) c).getText().equals(a.getString(R.string.video_set))) {
                c.performClick();
            }
        }
        // One looper turn lets the dialog fragment attach, so its view exists.
        waitUntil(() -> true);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("VideoFindDeviceDialogFragment")).getView().findViewById(R.id.dialog_find_device_list);
    }

    private void tapTv(String state, CastState cast) {
        TextView row = (TextView) devices().getChildAt(0);
        assertEquals("Stand-in TV", row.getText());
        row.performClick();
        // Each tap toggles playback. The wait needs both the TV's state and the app's CastState to
        // agree.
        waitUntil(() -> tv.state.equals(state) && ControlManager.getInstance().getState() == cast);
    }

    @Test
    public void castPausePlayAndTvStateEvents() throws Exception {
        tv = new TvStandIn("127.0.0.1", 0);
        // ControlManager is a singleton that outlives each test, so its state is reset to STOPED
        // first.
        ControlManager.getInstance().setState(CastState.STOPED);
        open(tv.ssdpPort());
        waitUntil(() -> DeviceManager.getInstance().getDevices().size() == 1);
        tapTv("PLAYING", CastState.PLAYING);
        // The TV was sent a media URL served by the test server for video 1.
        assertTrue(tv.uri, tv.uri.startsWith(server.baseUrl() + "/media/1/"));
        tapTv("PAUSED_PLAYBACK", CastState.PAUSED);
        tapTv("PLAYING", CastState.PLAYING);
        // Paused on the TV itself: the poll's ControlEvent reaches the page.
        tv.state = "PAUSED_PLAYBACK";
        waitUntil(() -> ControlManager.getInstance().getState() == CastState.PAUSED);
    }

    @Test
    public void noTvKeepsListEmptyAndHelpOpensPage() throws Exception {
        int port;
        // Opening a socket on any free port and closing it gives a port where nothing answers the
        // search.
        try (DatagramSocket s = new DatagramSocket()) {
            port = s.getLocalPort();
        }
        open(port);
        // Gives the search 1.5 seconds to come back empty.
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        ViewGroup list = devices();
        assertEquals(0, list.getChildCount());
        // Stores a help link pointing at the test server, so the click's target is known.
        HelpLink.keep(a, "{\"cast_help\":\"" + server.baseUrl() + "/static/cast-help.html\"}");
        ((View) list.getParent()).findViewById(R.id.dialog_find_device_help).performClick();
        // Runs the looper so the click's activity start is recorded.
        waitUntil(() -> true);
        assertEquals(server.baseUrl() + "/static/cast-help.html", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
    }
}
