package com.calralix.gztvvideo.ui.activity;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.calralix.gztvvideo.model.Comment;

// SKELETON (issue 8 fills it)
public class CommentActivity extends FragmentActivity {
    public static void sendComment(EditText editText, Activity activity, long videoId, String replyId, long chapterId, String content, SendSuccess sendSuccess) {
    }

    public interface SendSuccess {
        void Success(Comment comment);
    }
}
