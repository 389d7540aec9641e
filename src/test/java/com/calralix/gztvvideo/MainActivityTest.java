/*
 * Checks MainActivity's four tabs and their channel pages, the config it keeps, and
 * FragmentMainAdapter's routing of clicks. page() finds a pager fragment by its
 * "android:switcher:<pager id>:<position>" tag and waits until its list has rows. title() reads
 * the heading of a row. The first two tests work on the live activity. The third binds an adapter
 * by hand to see which listener method each tap reaches.
 */
package com.calralix.gztvvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calralix.gztvvideo.model.BaseLabelBean;
import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.model.HelpLink;
import com.calralix.gztvvideo.ui.activity.MainActivity;
import com.calralix.gztvvideo.ui.activity.VideoInfoLookActivity;
import com.calralix.gztvvideo.ui.adapter.FragmentMainAdapter;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCOnItemClickListener;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends AppCase {
    private static RecyclerView page(MainActivity main, int i) {
        // The fragment's root view is cast to RecyclerView, so each channel page's root must be
        // its list.
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_main_viewpager + ":" + i).getView();
        // Rows appear only after the channel data loads, so reading child 0 before this point
        // could find nothing.
        waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.item_fragment_main_title)).getText().toString();
    }

    @Test
    public void tabsMoveThePagerToTheirChannelsAndConfigIsKept() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity.activity is a static field and must point at the instance just set up.
        assertSame(main, MainActivity.activity);
        ViewPager pager = main.findViewById(R.id.activity_main_viewpager);
        assertEquals(0, pager.getCurrentItem());
        int[] tabs = {R.id.activity_main_1, R.id.activity_main_2, R.id.activity_main_3, R.id.activity_main_5};
        String[] rows = {"Hot now", "Series", "Movies", "Anime"};
        // Walks the tabs from last to first, so the first click must move the pager away from item
        // 0. For example, at i=3 the test taps activity_main_5, expects item 3 and expects a first
        // row titled "Anime". Starting at tab 0 would pass even if taps did nothing.
        for (int i = 3; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(rows[i], title(page(main, i).getChildAt(0)));
        }
        // The config arrives in the background. A non-null user policy shows it has been kept, and
        // then the help link must be the server's cast-help page.
        waitUntil(() -> HelpLink.getUserPolicy(main) != null);
        assertEquals(server.baseUrl() + "/static/cast-help.html", HelpLink.getHelpLink(main));
    }

    @Test
    public void aVideoTapOpensItsPageAndChannelRowsShowNoMore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = page(main, 0);
        // A channel's first row hides its "more" control.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_fragment_main_more).getVisibility());
        ViewGroup grid = list.getChildAt(0).findViewById(R.id.item_fragment_main_grid);
        // The first row's grid holds four videos. Tapping the second must start
        // VideoInfoLookActivity with video_id 2 in the serialized baseVideo extra.
        assertEquals(4, grid.getChildCount());
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoInfoLookActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, ((BaseVideo) started.getSerializableExtra("baseVideo")).video_id);
    }

    @Test
    public void moreGoesToTheClickListenerAndAVideoToTheLongClickOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseVideo video = new BaseVideo();
        video.video_id = 7;
        List<String> calls = new ArrayList<>();
        FragmentMainAdapter adapter = new FragmentMainAdapter(Arrays.asList(new BaseLabelBean("Guess", 1, true, Arrays.asList(video))), main, "", new SCOnItemClickListener<BaseVideo>() {
            @Override
            public void OnItemClickListener(int position, int type, BaseVideo data) {
                calls.add("more " + data);
            }

            @Override
            public void OnItemLongClickListener(int position, int type, BaseVideo data) {
                calls.add("video " + data.video_id);
            }
        }, 1);
        // The holder is created and bound by hand under a bare FrameLayout, so no RecyclerView or
        // pager is involved.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.item_fragment_main_more).performClick();
        ((ViewGroup) holder.itemView.findViewById(R.id.item_fragment_main_grid)).getChildAt(0).performClick();
        // The "more" tap reaches OnItemClickListener with null data. The video tap reaches
        // OnItemLongClickListener, not the click method, with video 7. The list order also shows
        // which call came first.
        assertEquals(Arrays.asList("more null", "video 7"), calls);
    }
}
