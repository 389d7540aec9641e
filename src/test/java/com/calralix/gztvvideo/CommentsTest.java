/*
 * Tests comments on the video page and on the full comment list. The page rejects blank input with
 * a toast. It sends real text, clears the box, raises the count and shows the new comment first.
 * Tapping that comment opens CommentActivity for the same video. The list loads ten per page,
 * updates its count after a send, and loads the rest when scrolled to the end.
 */
package com.calralix.gztvvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.gztvvideo.ui.activity.CommentActivity;
import com.calralix.gztvvideo.ui.activity.VideoInfoLookActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CommentsTest extends AppCase {
    @Test
    public void pageSendsCommentAndTapOpensList() {
        login();
        VideoInfoLookActivity page = Robolectric.buildActivity(VideoInfoLookActivity.class, new Intent().putExtra("baseVideo", DialogsTest.video())).setup().get();
        TextView title = page.findViewById(R.id.item_videoinfo_comment_title);
        waitUntil(() -> title.length() > 0);
        // Video 1 starts with two comments on the server.
        assertEquals("Comments (2)", title.getText().toString());
        EditText box = page.findViewById(R.id.item_videoinfo_buttom_edit);
        // Only spaces and a newline, which counts as empty.
        box.setText(" \n ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("Please write something first", ShadowToast.getTextOfLatestToast());
        box.setText("Loved it");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> box.length() == 0);
        // Four comments in all after the send, with the newest at index 0.
        assertEquals(4, server.state.comments.size());
        assertEquals("Loved it", server.state.comments.get(0).get("content").getAsString());
        assertEquals("Comments (3)", title.getText().toString());
        RecyclerView list = page.findViewById(R.id.item_videoinfo_comment_RecyclerView);
        android.view.View first = DialogsTest.row(list, 0);
        assertEquals("Loved it", ((TextView) first.findViewById(R.id.item_comment_content)).getText().toString());
        first.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getLongExtra("video_id", 0));
    }

    @Test
    public void commentListLoadsNextPageAtTheEndAlsoAfterASend() {
        login();
        // Twelve comments on video 3 make more than one page of ten.
        for (int i = 0; i < 12; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("video_id", 3);
            comment.addProperty("comment_id", "c" + i);
            comment.addProperty("content", "Note " + i);
            server.state.comments.add(comment);
        }
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("video_id", 3L)).setup().get();
        RecyclerView list = screen.findViewById(R.id.activity_comment_list);
        // The first page holds ten of the twelve.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        TextView title = screen.findViewById(R.id.public_sns_topbar_title);
        assertEquals("Comments (12)", title.getText().toString());
        EditText box = screen.findViewById(R.id.activity_comment_edit);
        box.setText("Mine");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Sending raises the count to 13 before any further page is loaded.
        waitUntil(() -> title.getText().toString().equals("Comments (13)"));
        // Lays the list out at 1500 px so the scroll check below can see the list's end.
        DialogsTest.row(list, 9);
        // A direct downward onScrolled call asks for the next page.
        list.onScrolled(0, 1);
        // All thirteen comments are now listed.
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        // The last seeded note, Note 11, ends up at position 12.
        assertEquals("Note 11", ((TextView) DialogsTest.row(list, 12).findViewById(R.id.item_comment_content)).getText().toString());
    }
}
