/*
 * Drives the search screen against the test ApiServer. A top-bar search with an empty box leaves
 * the history hidden. A matching query lists one result, and tapping it opens that video. A query
 * with no match shows the no-result view. History entries re-run their searches and can be
 * cleared.
 */
package com.calralix.gztvvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.ui.activity.BaseOptionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BaseOptionActivityTest extends AppCase {
    @Test
    public void searchListsOrShowsNoneAndHistoryReSearches() {
        BaseOptionActivity a = Robolectric.buildActivity(BaseOptionActivity.class).setup().get();
        EditText box = a.findViewById(R.id.fragment_store_search_Bookname);
        View history = a.findViewById(R.id.public_selection_rank_serach_history), right = a.findViewById(R.id.public_sns_topbar_right_other);
        View pager = a.findViewById(R.id.activity_baseoption_viewpage_srach), none = a.findViewById(R.id.public_listview_noresult_view1);
        GridView words = a.findViewById(R.id.fragment_store_search_history_GridView);
        right.performClick();
        assertEquals(View.GONE, history.getVisibility());
        box.setText("oCEAN");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> pager.getVisibility() == View.VISIBLE);
        RecyclerView list = (RecyclerView) ((ViewGroup) pager).getChildAt(0);
        waitUntil(() -> list.getChildCount() > 0);
        // Each result row holds a grid of cards, and exactly one match is expected here.
        ViewGroup grid = list.getChildAt(0).findViewById(R.id.item_fragment_main_grid);
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).performClick();
        assertEquals(1, ((BaseVideo) shadowOf(a).getNextStartedActivity().getSerializableExtra("baseVideo")).video_id);
        box.setText("zzz");
        right.performClick();
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pager.getVisibility());
        // Clearing the box brings back the history, with the newest query, zzz, in first place.
        a.findViewById(R.id.activity_search_delete_layout).performClick();
        assertEquals("", box.getText().toString());
        assertEquals("zzz", words.getAdapter().getItem(0));
        // Position 1 is the older query, oCEAN. Re-running it moves it back to the top, as the
        // next assert checks.
        words.performItemClick(null, 1, 1);
        waitUntil(() -> pager.getVisibility() == View.VISIBLE);
        assertEquals("oCEAN", words.getAdapter().getItem(0));
        a.findViewById(R.id.fragment_store_search_delete_history).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(0, words.getAdapter().getCount());
        // Lets the main looper run so ButterKnife's debouncer re-enables clicks before the cancel
        // tap.
        waitUntil(() -> true);
        a.findViewById(R.id.fragment_store_search_cancle).performClick();
        assertTrue(a.isFinishing());
    }
}
