/*
 * Lists a video's comments from /comment/list one page at a time and posts new ones through
 * sendComment, which other screens can call as well. initData asks for the current page. initInfo
 * replaces the list on page 1 or appends later pages, steps page back when a later page comes back
 * empty, and puts the total into the title. A successful post clears the box, hides the keyboard,
 * posts RefreshVideoInfo and, on this screen, reloads from page 1.
 */
package com.calralix.gztvvideo.ui.activity;

import android.app.Activity;
import android.widget.EditText;

import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.base.BaseActivity;
import com.calralix.gztvvideo.eventbus.RefreshVideoInfo;
import com.calralix.gztvvideo.model.Comment;
import com.calralix.gztvvideo.net.HttpUtils;
import com.calralix.gztvvideo.net.ReaderParams;
import com.calralix.gztvvideo.ui.adapter.CommentAdapter;
import com.calralix.gztvvideo.ui.utils.MyToash;
import com.calralix.gztvvideo.ui.view.Input;
import com.calralix.gztvvideo.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCRecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A video's comments page by page, with a box to add one. Extras: video_id, chapter_id.
 */
public class CommentActivity extends BaseActivity {
    /**
     * Holds a single blank Comment when the server returns none, so the adapter always has one
     * row.
     */
    private final List<Comment> comments = new ArrayList<>();
    private CommentAdapter adapter;
    private SCRecyclerView listView;
    /**
     * Read from the intent extras; each is 0 when its extra is absent.
     */
    private long videoId, chapterId;
    /**
     * The last page asked for, counted from 1.
     */
    private int page = 1;

    // A refusal shows the server's message (HttpUtils).
    public static void sendComment(EditText editText, Activity activity, long videoId, String replyId, long chapterId, String content, SendSuccess sendSuccess) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("video_id", videoId);
        params.putExtraParams("chapter_id", chapterId);
        params.putExtraParams("content", content);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/comment/post", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                Comment comment = HttpUtils.getGson().fromJson(response, Comment.class);
                editText.setText("");
                Input.getInstance().hindInput(editText, activity);
                MyToash.ToashSuccess(activity, activity.getString(R.string.CommentActivity_sent));
                EventBus.getDefault().post(new RefreshVideoInfo(comment));
                sendSuccess.Success(comment);
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    public interface SendSuccess {
        void Success(Comment comment);
    }

    @Override
    public int initContentView() {
        needsTitle = true;
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        videoId = intent.getLongExtra("video_id", 0);
        chapterId = intent.getLongExtra("chapter_id", 0);
        findViewById(R.id.public_sns_topbar_back).setOnClickListener(v -> finish());
        listView = findViewById(R.id.activity_comment_list);
        listView.setLayoutManager(new MyContentLinearLayoutManager(this));
        adapter = new CommentAdapter(this, comments, null, 0, 0);
        listView.setAdapter(adapter);
        // A refresh goes back to page 1 and a load-more moves one page on. onErrorResponse and
        // initInfo step page back again when nothing new arrives.
        listView.setLoadingListener(new SCRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                page++;
                initData();
            }
        });
        EditText editText = findViewById(R.id.activity_comment_edit);
        // Handles any editor action, not only send. Blank or whitespace-only text, such as "  ",
        // shows an error and is consumed without sending.
        editText.setOnEditorActionListener((v, action, event) -> {
            String content = editText.getText().toString();
            if (content.trim().isEmpty()) {
                MyToash.ToashError(activity, R.string.CommentListActivity_some);
                return true;
            }
            // The first page again, so the pages that follow start where the server's do.
            sendComment(editText, activity, videoId, null, chapterId, content, comment -> {
                page = 1;
                initData();
            });
            return true;
        });
    }

    @Override
    public void initData() {
        // A new params object for each load, so no keys from an earlier request remain; the token
        // is added by generateParamsJson.
        params = new ReaderParams(this);
        params.putExtraParams("video_id", videoId);
        params.putExtraParams("page_num", page);
        httpClient.sendRequestRequestParams("/comment/list", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                initInfo(response);
            }

            @Override
            public void onErrorResponse(String error) {
                // Example: a failed page 3 goes back to 2, while a failed page 1 stays 1. Both
                // indicators are stopped because either a refresh or a load-more may be running.
                page = Math.max(1, page - 1);
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    @Override
    public void initInfo(String json) {
        // data is an object with a "list" array of comments and a numeric "total".
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        Comment[] list = gson.fromJson(data.get("list"), Comment[].class);
        if (page == 1) {
            comments.clear();
        } else if (list.length == 0) {
            page--;
        }
        comments.addAll(Arrays.asList(list));
        if (comments.isEmpty()) {
            comments.add(new Comment());
        }
        // The server's total is shown in the title, not the count of loaded rows.
        adapter.totalComment = data.get("total").getAsInt();
        listView.refreshComplete();
        listView.loadMoreComplete();
        showList();
    }

    private void showList() {
        titleView.setText(getString(R.string.commentListActivityBookPing, adapter.totalComment));
        adapter.notifyDataSetChanged();
    }
}
