package com.calralix.gztvvideo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.gztvvideo.model.Comment;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCOnItemClickListener;

import java.util.List;

// SKELETON (issue 8 fills it)
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int totalComment;

    public CommentAdapter(Activity activity, List<Comment> list, SCOnItemClickListener<Comment> listener, int a, int b) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
