package com.calralix.gztvvideo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.gztvvideo.model.BaseLabelBean;
import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCOnItemClickListener;

import java.util.List;

// SKELETON (issue 5 fills it)
public class FragmentMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FragmentMainAdapter(List<BaseLabelBean> list, Activity activity, String channel, SCOnItemClickListener<BaseVideo> listener, int flag) {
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
