/*
 * Tests the video page's dialogs against the test ApiServer. Covered are the intro and chapter
 * dialogs, the paged guess list with a failed page asked for again, a chapter download that waits
 * for purchase, a cancelled download, sharing, and the full-screen speed menu. row forces a layout
 * at a fixed size so RecyclerView rows exist to tap. video builds the BaseVideo that most tests
 * open.
 */
package com.calralix.gztvvideo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.*;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.gztvvideo.model.*;
import com.calralix.gztvvideo.net.HttpUtils;
import com.calralix.gztvvideo.net.ReaderParams;
import com.calralix.gztvvideo.service.DownloadVideoService;
import com.calralix.gztvvideo.ui.activity.VideoInfoLookActivity;
import com.calralix.gztvvideo.ui.dialog.*;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.calralix.gztvvideo.utils.ObjectBoxUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.*;

import stub.ApiServer;

public class DialogsTest extends AppCase {
    /**
     * JUnit creates a new instance per test, so each test gets its own host activity.
     */
    private final FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);

    static View row(RecyclerView list, int position) {
        // A fixed 1500-pixel square lays out the visible rows without a window. Positions outside
        // that area are not bound and come back null.
        int size = View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1500, 1500);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static BaseVideo video() {
        BaseVideo video = new BaseVideo();
        video.video_id = 1;
        video.video_name = "Ocean Journey";
        return video;
    }

    @Test
    public void pageIntroAndChapterDialogs() {
        login();
        VideoInfoLookActivity page = Robolectric.buildActivity(VideoInfoLookActivity.class, new Intent().putExtra("baseVideo", video())).setup().get();
        waitUntil(() -> ((TextView) page.findViewById(R.id.item_videoinfo_information_name)).length() > 0);
        page.findViewById(R.id.item_videoinfo_information_jianjie).performClick();
        Dialog intro = ShadowDialog.getLatestDialog();
        assertEquals("A crew sails around the world.", ((TextView) intro.findViewById(R.id.dialog_videoinfo_buttom_intro)).getText().toString());
        intro.findViewById(R.id.dialog_videoinfo_buttom_close_layout).performClick();
        assertFalse(intro.isShowing());
        // Clearing lastClickTime lets the page accept another click at once.
        page.lastClickTime = 0;
        waitUntil(() -> true); // ButterKnife: one click per looper turn
        page.findViewById(R.id.item_videoinfo_option_tag).performClick();
        Dialog chapters = ShadowDialog.getLatestDialog();
        // Tapping the second chapter closes the dialog and loads that chapter into the player,
        // whose URL ends in 102.mp4.
        row(chapters.findViewById(R.id.dialog_videoinfo_buttom_list), 1).performClick();
        assertFalse(chapters.isShowing());
        waitUntil(() -> String.valueOf(page.jzVideo.jzDataSource.getCurrentUrl()).endsWith("/102.mp4"));
    }

    @Test
    public void guessDialogAsksFailedPageAgainAndTapSwitches() {
        List<Long> pages = new ArrayList<>();
        // Records each requested page number and refuses the second request, so the retry can be
        // checked.
        server.route("/video/guess_like", call -> {
            pages.add(call.num("page_num"));
            if (pages.size() == 2) {
                throw new ApiServer.Refusal("busy");
            }
            // The nth request answers one video with id n+1: the first request gives id 2 and the
            // third gives id 4.
            return List.of(server.state.baseVideo(pages.size() + 1, call.baseUrl()));
        });
        List<BaseVideo> picked = new ArrayList<>();
        // A tap on a row reaches OnItemLongClickListener, as the final assert relies on.
        Dialog dialog = new VideoInfoButtomDialog(new SCOnItemClickListener<BaseVideo>() {
            public void OnItemClickListener(int position, int type, BaseVideo data) {
            }

            public void OnItemLongClickListener(int position, int type, BaseVideo data) {
                picked.add(data);
            }
        }, host, video(), null, 2, "More");
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.dialog_videoinfo_buttom_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Lays the list out so it sits at its end before the scroll call asks for page 2.
        row(list, 0);
        list.onScrolled(0, 1);
        waitUntil(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        // Scrolling again asks for page 2 once more, giving the pages 1, 2, 2.
        list.onScrolled(0, 1);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(1L, 2L, 2L), pages);
        row(list, 1).performClick();
        // Row 1 comes from the third request, whose id is 3 + 1 = 4.
        assertEquals(4, picked.get(0).video_id);
    }

    @Test
    public void downloadNeedsThePurchaseEndsOnDiskAndTapCancels() {
        login();
        BaseVideo video = video();
        // Video 2 with chapters 201 and 202. Only 202 asks for a purchase below.
        video.video_id = 2;
        VideoInfoBeen been = new VideoInfoBeen();
        been.info = new VideoInfo();
        been.info.videos = Arrays.asList(new VideoChapter(), new VideoChapter());
        been.info.videos.get(0).chapter_id = 201;
        been.info.videos.get(1).chapter_id = 202;
        Dialog dialog = new VideoInfoButtomDialog(host, video, been, 4, "Download");
        dialog.show();
        // Showing the download dialog starts DownloadVideoService. Robolectric only records the
        // start, so the next line creates the service.
        assertEquals(DownloadVideoService.class.getName(), shadowOf(host).getNextStartedService().getComponent().getClassName());
        Robolectric.setupService(DownloadVideoService.class);
        RecyclerView list = dialog.findViewById(R.id.dialog_videoinfo_buttom_list);
        VideoChapter free = been.info.videos.get(0), paid = been.info.videos.get(1);
        // Downloads are written to files/video_<video>_<chapter>.mp4.
        File file = new File(host.getFilesDir(), "video_2_202.mp4");
        row(list, 1).performClick();
        // Status 5 comes with the buy-first toast, and no file is written.
        waitUntil(() -> paid.downStatus == 5);
        assertEquals("Buy this episode before downloading it", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
        // Bought with gold that the test credits, it downloads; the open dialog shows it done.
        server.state.credit(server.state.users.get(0), 5);
        // A one-element array lets the anonymous listener set a flag that the waitUntil lambda
        // reads.
        boolean[] bought = new boolean[1];
        ReaderParams params = new ReaderParams(host);
        params.putExtraParams("video_id", 2);
        params.putExtraParams("chapter_id", 202);
        HttpUtils.getInstance(host).sendRequestRequestParams("/chapter/buy", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            public void onResponse(String response) {
                bought[0] = true;
            }

            public void onErrorResponse(String error) {
            }
        });
        waitUntil(() -> bought[0]);
        // Clearing onClickTime lets the same row take a second tap at once.
        paid.onClickTime = 0;
        row(list, 1).performClick();
        waitUntil(() -> paid.downStatus == 4);
        assertEquals(R.mipmap.icon_downed, shadowOf(((ImageView) row(list, 1).findViewById(R.id.item_publicvideolistadapter_down_status)).getDrawable()).getCreatedFromResId());
        assertEquals(file.getPath(), paid.resource_local);
        // The file's length equals the decoded seed media, so the whole body was written.
        assertEquals(Base64.getDecoder().decode(server.state.seed.get("media_base64").getAsString()).length, file.length());
        // The stored chapter record carries the same status, so it persists outside the dialog.
        assertEquals(4, ObjectBoxUtils.getVideoChapterMovie(202).downStatus);

        row(list, 0).performClick();
        // A first tap on the free chapter sets its status to 1.
        assertEquals(1, free.downStatus);
        free.onClickTime = 0;
        // A second quick tap cancels. Half a second later the status is 0 again and no file
        // remains.
        row(list, 0).performClick();
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(0, free.downStatus);
        assertFalse(new File(host.getFilesDir(), "video_2_201.mp4").exists());
    }

    @Test
    public void shareReachesStandInWithNameAndLink() {
        // The constructor shows the dialog itself, so the test fetches the latest shown dialog.
        new VideoInfoShareDialog(host, video());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup targets = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Taps the third share target. With no client installed, its toast carries the video's
        // name and link.
        targets.getChildAt(2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("No QQ client to share \"Ocean Journey\" " + server.baseUrl() + "/static/video1.html", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullScreenMenuSetsSpeed() {
        login();
        VideoInfoLookActivity page = Robolectric.buildActivity(VideoInfoLookActivity.class).setup().get();
        Dialog menu = new VideoInfoMenuDialog(page, page.jzVideo, video(), null, 0, "Menu");
        menu.show();
        ViewGroup options = menu.findViewById(R.id.dialog_videoinfo_menu_options);
        // The fifth option is the 1.5x speed.
        TextView speed = (TextView) options.getChildAt(4);
        assertEquals("1.5x", speed.getText().toString());
        speed.performClick();
        // Picking it sets the page's speed holder and closes the menu.
        assertEquals(1.5f, page.videoInfoMenuDialogSpeed.speed, 0);
        assertFalse(menu.isShowing());
    }
}
