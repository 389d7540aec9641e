/*
 * Feeds item_comment rows to a RecyclerView from a caller's list, which is held by reference, so
 * the caller's later edits show once the adapter is notified. getItemCount applies the cap, and
 * onBindViewHolder fills each row and wires its tap.
 */
package com.calralix.gztvvideo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.model.Comment;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCOnItemClickListener;

import java.util.List;

/**
 * A row per comment; one without comment_id is the "no comment yet" row. At most maxCount rows (0:
 * all; the video page shows 2); a tap goes to the listener, if any, with type. totalComment: the
 * video's count.
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int totalComment;
    private final Activity activity;
    private final List<Comment> list;
    private final SCOnItemClickListener<Comment> listener;
    private final int maxCount, type;

    public CommentAdapter(Activity activity, List<Comment> list, SCOnItemClickListener<Comment> listener, int maxCount, int type) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
        this.maxCount = maxCount;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the row's child
        // views are looked up on each bind instead of being cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_comment, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Comment comment = list.get(position);
        View row = holder.itemView;
        // A null comment_id marks the placeholder row: the avatar is hidden, the content becomes
        // the CommentAdapter_none string, and no image is loaded.
        boolean none = comment.comment_id == null;
        ImageView avatar = row.findViewById(R.id.item_comment_avatar);
        avatar.setVisibility(none ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(R.id.item_comment_name)).setText(comment.nickname);
        ((TextView) row.findViewById(R.id.item_comment_time)).setText(comment.time);
        ((TextView) row.findViewById(R.id.item_comment_content)).setText(none ? activity.getString(R.string.CommentAdapter_none) : comment.content);
        // Glide loads only for real comments, since the placeholder's avatar is GONE.
        if (!none) {
            Glide.with(activity).load(comment.avatar).into(avatar);
        }
        // The tap hands over the position seen at bind time, this adapter's type and the comment;
        // with a null listener the tap does nothing.
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnItemClickListener(position, type, comment);
            }
        });
    }

    @Override
    public int getItemCount() {
        // maxCount 0 means no cap. Maxcount 2 gives 2 rows for 5 comments and 1 row for 1 comment.
        return maxCount == 0 ? list.size() : Math.min(maxCount, list.size());
    }
}
