/*
 * Shows one channel's labelled rows of videos in a list that reloads on a pull at the top.
 * newInstance stores the channel id in the arguments, and onCreateView reads it back, builds the
 * list and adapter over the labels field, and calls load once. load posts the channel id to the
 * server and, when the answer arrives, replaces the contents of labels in place and tells the
 * adapter to redraw. Each pull-to-refresh calls load again, while a load-more request is ended at
 * once.
 */
package com.calralix.gztvvideo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.model.BaseLabelBean;
import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.net.HttpUtils;
import com.calralix.gztvvideo.net.ReaderParams;
import com.calralix.gztvvideo.ui.activity.VideoInfoLookActivity;
import com.calralix.gztvvideo.ui.adapter.FragmentMainAdapter;
import com.calralix.gztvvideo.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel's labelled rows of videos from the server; a pull at the top reloads them.
 */
public class CategoryFragment extends Fragment {
    /**
     * load refills this one list in place rather than replacing it, because this is the list the
     * adapter was built with.
     */
    private final List<BaseLabelBean> labels = new ArrayList<>();
    private int channel;
    private SCRecyclerView recyclerView;
    private FragmentMainAdapter adapter;

    public static CategoryFragment newInstance(int channel) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt("channel", channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment was made without
        // arguments, so create it through newInstance; a Bundle without the key gives channel 0.
        channel = requireArguments().getInt("channel");
        // The layout's root view is cast directly, so fragment_category must have an
        // SCRecyclerView as its root.
        recyclerView = (SCRecyclerView) inflater.inflate(R.layout.fragment_category, container, false);
        recyclerView.setLayoutManager(new MyContentLinearLayoutManager(getActivity()));
        // The channel reaches the adapter as a string; a short tap does nothing, and only a long
        // press opens the detail page with the pressed video as the "baseVideo" extra.
        adapter = new FragmentMainAdapter(labels, getActivity(), String.valueOf(channel), new SCOnItemClickListener<BaseVideo>() {
            @Override
            public void OnItemClickListener(int position, int type, BaseVideo data) {
                // A label has no list page of its own here.
            }

            @Override
            public void OnItemLongClickListener(int position, int type, BaseVideo data) {
                startActivity(new Intent(getActivity(), VideoInfoLookActivity.class).putExtra("baseVideo", data));
            }
        }, 0);
        recyclerView.setAdapter(adapter);
        // A refresh runs the same load as the first display.
        recyclerView.setLoadingListener(new SCRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                load();
            }

            @Override
            public void onLoadMore() {
                // A channel's rows come in one answer.
                recyclerView.loadMoreComplete();
            }
        });
        // onCreateView runs again when the fragment comes back from the back stack, so the rows
        // are fetched again then too.
        load();
        return recyclerView;
    }

    private void load() {
        ReaderParams params = new ReaderParams(getActivity());
        params.putExtraParams("channel_id", channel);
        // Both callbacks end the refresh spinner, so a failed request keeps the rows already
        // shown.
        HttpUtils.getInstance(getActivity()).sendRequestRequestParams("/channel/index", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                recyclerView.refreshComplete();
                labels.clear();
                // The TypeToken keeps the generic list type, so Gson builds BaseLabelBean elements
                // rather than maps; the answer must be a JSON array.
                labels.addAll(HttpUtils.getGson().fromJson(response, new TypeToken<List<BaseLabelBean>>() {
                }.getType()));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(String error) {
                recyclerView.refreshComplete();
            }
        });
    }
}
