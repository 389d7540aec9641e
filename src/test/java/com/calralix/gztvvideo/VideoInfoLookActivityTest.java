/*
 * Exercises VideoInfoLookActivity against the ApiServer from AppCase. It covers the logged-out
 * redirect, showing a video and resuming at the logged position, chapter taps and auto-advance,
 * and switching source with its ad. It also covers favourites, a VIP source, web sources, a video
 * without chapters, and a trial that holds play until the episode is bought. open() builds the
 * page and keeps its controller in page, so tests can pause, destroy it or send new intents.
 * click() clears lastClickTime so every tap passes the click window.
 */
package com.calralix.gztvvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.net.HttpUtils;
import com.calralix.gztvvideo.ui.activity.LoginActivity;
import com.calralix.gztvvideo.ui.activity.VideoInfoLookActivity;
import com.calralix.gztvvideo.ui.view.jzvideo.VideoTryToSeeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import stub.ApiServer;

public class VideoInfoLookActivityTest extends AppCase {
    /**
     * Controller of the page opened last. Each open() overwrites it, so newIntent reaches the most
     * recent page.
     */
    private ActivityController<VideoInfoLookActivity> page;

    private VideoInfoLookActivity open(long videoId, long chapterId, long sourceId) {
        BaseVideo video = new BaseVideo();
        video.video_id = videoId;
        video.chapter_id = chapterId;
        video.source_id = sourceId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoInfoLookActivity.class);
        // Video 3 is passed as a bare video_id extra. Every other video is passed as a serialized
        // BaseVideo carrying chapter and source ids.
        page = Robolectric.buildActivity(VideoInfoLookActivity.class, videoId == 3 ? intent.putExtra("video_id", 3L) : intent.putExtra("baseVideo", video)).setup();
        VideoInfoLookActivity a = page.get();
        // Opening counts as settled once a chapter is set, the WebView has a URL or an alert
        // dialog shows. These are the three outcomes in these tests: native play, a web source, or
        // a dialog as for video 3.
        waitUntil(() -> a.videoChapter != null || a.mWebView.getUrl() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        return a;
    }

    private static String text(VideoInfoLookActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(VideoInfoLookActivity a, int id) {
        // Zeroing lastClickTime makes the last click look long past, so the click window does not
        // drop this tap.
        a.lastClickTime = 0;
        a.findViewById(id).performClick();
    }

    @Test
    public void loggedOutGoesToLogin() {
        // Built with no login and no extras, the page must start LoginActivity and finish itself.
        VideoInfoLookActivity a = Robolectric.buildActivity(VideoInfoLookActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void showsVideoLogsPositionOnBackAndSwitchesChapter() {
        login();
        VideoInfoLookActivity a = open(1, 0, 0);
        assertEquals("Ocean Journey", text(a, R.id.item_videoinfo_information_name));
        assertEquals("HD", text(a, R.id.item_videoinfo_information_name_vip));
        assertEquals("Line A", text(a, R.id.item_videoinfo_information_source_name));
        assertTrue(text(a, R.id.item_videoinfo_information_tag).contains("Travel"));
        assertEquals("Comments (2)", text(a, R.id.item_videoinfo_comment_title));
        assertNotNull(((RecyclerView) a.findViewById(R.id.item_videoinfo_guess_like)).getAdapter());
        RecyclerView row = a.findViewById(R.id.item_videoinfo_option);
        assertEquals(3, row.getAdapter().getItemCount());
        // Media URLs take the form /media/<video_id>/<source_id>/<chapter_id>.mp4, so video 1
        // starts on source 1, chapter 101.
        assertEquals(server.baseUrl() + "/media/1/1/101.mp4", a.jzVideo.jzDataSource.getCurrentUrl());
        assertEquals("Ocean Journey   Episode 1", a.jzVideo.titleTextView.getText().toString());
        // Back after 95 s logs episode 1 and the position; the next visit resumes there.
        a.jzVideo.current_time = 95000;
        a.onBackPressed();
        // Pausing, stopping and destroying ends the first page the way leaving it would.
        page.pause().stop().destroy();
        // Waits until OkHttp's dispatcher has no running calls, so the logged position has reached
        // the server before the second page asks for it.
        waitUntil(() -> HttpUtils.getInstance(a).getClient().dispatcher().runningCallsCount() == 0);
        VideoInfoLookActivity b = open(1, 0, 0);
        // The second visit starts on chapter 101 and seeks to 95000 ms, the values logged on back.
        assertEquals(101, b.videoChapter.chapter_id);
        assertEquals(95000, b.jzVideo.seekToInAdvance);
        // A tap on episode 2 loads it; at its end the next episode loads.
        RecyclerView rowB = b.findViewById(R.id.item_videoinfo_option);
        // The row's holders exist only after layout, so the test waits for position 1 before
        // tapping it.
        waitUntil(() -> rowB.findViewHolderForAdapterPosition(1) != null);
        rowB.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> b.videoChapter.chapter_id == 102);
        assertTrue(b.jzVideo.jzDataSource.getCurrentUrl().toString().endsWith("/1/1/102.mp4"));
        // Calling onStateAutoComplete, as the player does when playback ends, must move from
        // chapter 102 to 103.
        b.jzVideo.onStateAutoComplete();
        waitUntil(() -> b.videoChapter.chapter_id == 103);
    }

    @Test
    public void anotherSourcePlaysAfterItsAd() {
        login();
        VideoInfoLookActivity a = open(2, 0, 0);
        // Opens the source list dialog and taps its second row, which must switch to source 5,
        // chapter 201.
        click(a, R.id.item_videoinfo_information_source_layout);
        DialogsTest.row(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_videoinfo_buttom_list), 1).performClick();
        waitUntil(() -> String.valueOf(a.jzVideo.jzDataSource.getCurrentUrl()).endsWith("/2/5/201.mp4"));
        // The player stays in STATE_NORMAL while the ad runs. After 6 s of main-looper time it
        // must have left that state.
        assertEquals(Jzvd.STATE_NORMAL, a.jzVideo.state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNotEquals(Jzvd.STATE_NORMAL, a.jzVideo.state);
    }

    @Test
    public void favouriteTogglesOnTheServer() {
        login();
        VideoInfoLookActivity a = open(1, 0, 0);
        click(a, R.id.item_videoinfo_buttom_add_l);
        waitUntil(() -> text(a, R.id.item_videoinfo_buttom_add_t).equals("Favourited"));
        // A second page for the same video must read the favourite state back from the server. The
        // next tap then clears it.
        VideoInfoLookActivity b = open(1, 0, 0);
        assertEquals("Favourited", text(b, R.id.item_videoinfo_buttom_add_t));
        click(b, R.id.item_videoinfo_buttom_add_l);
        waitUntil(() -> text(b, R.id.item_videoinfo_buttom_add_t).equals("Favourite"));
    }

    @Test
    public void vipSourceShowsDialogAndWebSourceSwitchesVideo() {
        login();
        VideoInfoLookActivity a = open(3, 0, 0);
        // Video 3's VIP source shows a dialog with kf_img and gives the player no data source.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.kf_img));
        assertNull(a.jzVideo.jzDataSource);
        // A web source has no position to log; switching video still goes on.
        VideoInfoLookActivity b = open(4, 0, 4);
        assertTrue(b.mWebView.getUrl().endsWith("/static/play-4-4-401.html"));
        BaseVideo next = new BaseVideo();
        next.video_id = 1;
        // page now holds b's controller because open(4, 0, 4) ran last. A new intent with refresh
        // and a baseVideo reloads b for video 1.
        page.newIntent(new Intent().putExtra("refresh", true).putExtra("baseVideo", next));
        waitUntil(() -> text(b, R.id.item_videoinfo_information_name).equals("Ocean Journey"));
        // Back to the web video, now on its native line; a pick from its web line goes on too.
        next.video_id = 4;
        page.newIntent(new Intent().putExtra("refresh", true).putExtra("baseVideo", next));
        waitUntil(() -> text(b, R.id.item_videoinfo_information_name).equals("Desert Wind"));
        click(b, R.id.item_videoinfo_information_source_layout);
        // Row 1 of the source list brings back the web page URL, and row 0 then makes the native
        // player visible again.
        DialogsTest.row(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_videoinfo_buttom_list), 1).performClick();
        waitUntil(() -> b.mWebView.getUrl().endsWith("/static/play-4-4-401.html"));
        click(b, R.id.item_videoinfo_information_source_layout);
        DialogsTest.row(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_videoinfo_buttom_list), 0).performClick();
        waitUntil(() -> b.jzVideo.getVisibility() == View.VISIBLE);
    }

    @Test
    public void videoWithoutChaptersStillPlays() throws Exception {
        login();
        // routes is private, so reflection reads the map to get the current /video/info handler
        // before it is replaced.
        Field routes = ApiServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        ApiServer.Route info = ((Map<String, ApiServer.Route>) routes.get(server)).get("/video/info");
        // The new route wraps the old one and empties info.videos, so the page has no chapter list
        // to pick from.
        server.route("/video/info", call -> {
            JsonObject answer = (JsonObject) info.handle(call);
            answer.getAsJsonObject("info").add("videos", new JsonArray());
            return answer;
        });
        // Built directly rather than with open(), and the test waits on the player's data source
        // instead of on videoChapter.
        page = Robolectric.buildActivity(VideoInfoLookActivity.class, new Intent().putExtra("video_id", 1L)).setup();
        VideoInfoLookActivity a = page.get();
        waitUntil(() -> a.jzVideo.jzDataSource != null);
        // Even without chapters, the URL names source 1, chapter 101.
        assertEquals(server.baseUrl() + "/media/1/1/101.mp4", a.jzVideo.jzDataSource.getCurrentUrl());
    }

    @Test
    public void trialStopsUntilThePurchaseIsPaid() {
        login();
        // Chapter 202 of video 2 opens in trial mode with its ad running, which IsAdIng marks.
        VideoInfoLookActivity a = open(2, 202, 0);
        VideoTryToSeeView trial = a.videoTryToSeeView;
        assertTrue(trial.IsAdIng);
        // Six seconds of main-looper time end the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(trial.IsAdIng);
        // No media plays here: the player's media thread drops its work; the test drives it.
        a.jzVideo.mediaInterface.mMediaHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                return true;
            }
        };
        a.jzVideo.onStatePlaying();
        // Of a 20000 ms video, 9000 ms is still inside the trial and 10000 ms ends it. At that
        // point tryToSeeTime is set and the player pauses.
        a.jzVideo.onProgress(40, 9000, 20000);
        assertFalse(trial.tryToSeeTime);
        a.jzVideo.onProgress(50, 10000, 20000);
        assertTrue(trial.tryToSeeTime);
        assertEquals(Jzvd.STATE_PAUSE, a.jzVideo.state);
        // Play requested while the trial is over stays in STATE_PAUSE.
        a.jzVideo.onStatePlaying();
        assertEquals(Jzvd.STATE_PAUSE, a.jzVideo.state);
        // The first purchase is refused for lack of gold, and the toast shows the server's msg.
        // The trial stays over.
        a.findViewById(R.id.item_videotrytosee_trysee_buy).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Not enough gold: this episode costs 5", ShadowToast.getTextOfLatestToast());
        assertTrue(trial.tryToSeeTime);
        // Gives users.get(0) the 5 gold the refusal named. The same purchase then succeeds, ends
        // the trial and resumes play.
        server.state.credit(server.state.users.get(0), 5);
        a.findViewById(R.id.item_videotrytosee_trysee_buy).performClick();
        waitUntil(() -> !trial.tryToSeeTime);
        assertEquals(Jzvd.STATE_PLAYING, a.jzVideo.state);
    }
}
