/*
 * Builds the home page's sections. Binding a label row clears its GridLayout and inflates one
 * video cell per entry in label.list, each a third of the screen wide. Every tap goes to the
 * single SCOnItemClickListener. The more control passes the row position, the label's style and a
 * null video. A cell passes its index within the label, the style and the video.
 */
package com.calralix.gztvvideo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.model.BaseLabelBean;
import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCOnItemClickListener;

import java.util.List;

/**
 * A row per label: its title, its "more" control (OnItemClickListener) and its videos as covers
 * with names, three a line (a tap calls OnItemLongClickListener with the video).
 */
public class FragmentMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<BaseLabelBean> list;
    private final Activity activity;
    private final SCOnItemClickListener<BaseVideo> listener;

    public FragmentMainAdapter(List<BaseLabelBean> list, Activity activity, String channel, SCOnItemClickListener<BaseVideo> listener, int flag) {
        this.list = list;
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_fragment_main, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseLabelBean label = list.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.item_fragment_main_title)).setText(label.label);
        View more = row.findViewById(R.id.item_fragment_main_more);
        // With canMore false the control is GONE; its click listener is still set but cannot be
        // reached.
        more.setVisibility(label.canMore ? View.VISIBLE : View.GONE);
        // The null video is what separates a "more" tap from a video tap, which arrives through
        // the other listener method.
        more.setOnClickListener(v -> listener.OnItemClickListener(position, label.style, null));
        GridLayout grid = row.findViewById(R.id.item_fragment_main_grid);
        // Rows are recycled, so the cells left by the label this holder showed before are removed
        // first; otherwise the grid would keep growing on every bind.
        grid.removeAllViews();
        // Integer division drops the remainder: 1080 px gives 360 px a cell, 1081 px also gives
        // 360.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 3;
        for (int i = 0; i < label.list.size(); i++) {
            BaseVideo video = label.list.get(i);
            // Inflating with the grid as parent but not attaching it gives the cell layout params
            // that can be widened before addView.
            View item = LayoutInflater.from(activity).inflate(R.layout.item_fragment_main_video, grid, false);
            item.getLayoutParams().width = width;
            Glide.with(activity).load(video.cover).into((ImageView) item.findViewById(R.id.item_fragment_main_cover));
            ((TextView) item.findViewById(R.id.item_fragment_main_name)).setText(video.video_name);
            // i is copied into an effectively final local so the lambda can capture it.
            int index = i;
            item.setOnClickListener(v -> listener.OnItemLongClickListener(index, label.style, video));
            grid.addView(item);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
