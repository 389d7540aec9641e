/*
 * Bottom sheet for the video page, whose content initView picks by flag. Flag 0 shows only the
 * description text. Flag 2 uses the inner GuessAdapter over guesses, which initData requests and
 * initInfo fills. Other flags use VideoInfoOptionIAdapter: flag 1 over the chapters, flag 4 over
 * the chapters as downloads, and any other flag over the sources. For flag 4, chapters are merged
 * with their ObjectBox records, a tapped chapter is saved and announced through an EventBus event,
 * and onEvent redraws the list when download events come back.
 */
package com.calralix.gztvvideo.ui.dialog;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.base.BaseDialog;
import com.calralix.gztvvideo.eventbus.DownloadVideoServiceEvenbus;
import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.model.VideoChapter;
import com.calralix.gztvvideo.model.VideoInfoBeen;
import com.calralix.gztvvideo.net.HttpUtils;
import com.calralix.gztvvideo.service.DownloadVideoService;
import com.calralix.gztvvideo.ui.adapter.VideoInfoOptionIAdapter;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCRecyclerView;
import com.calralix.gztvvideo.utils.ObjectBoxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The video page's bottom dialog. Flag 0: introduction, 1: chapters, 2: guess-like videos (paged
 * from the server, a tap handed to the listener), 3: sources, 4: downloads.
 */
public class VideoInfoButtomDialog extends BaseDialog {
    private final BaseVideo baseVideo;
    private final VideoInfoBeen videoInfoBeen;
    private final int flag;
    private SCOnItemClickListener listener;
    /**
     * Collects pages of guess-like videos; cleared when page 1 arrives, appended to for later
     * pages.
     */
    private final List<BaseVideo> guesses = new ArrayList<>();
    /**
     * Stays null for flag 0, where initView returns early; onEvent uses it for flag 4 and initInfo
     * for flag 2.
     */
    private RecyclerView.Adapter adapter;

    public VideoInfoButtomDialog(FragmentActivity activity, BaseVideo baseVideo, VideoInfoBeen videoInfoBeen, int flag, String title) {
        super(activity);
        this.activity = activity;
        this.baseVideo = baseVideo;
        this.videoInfoBeen = videoInfoBeen;
        this.flag = flag;
        this.title = title;
        showTitleBar = true;
        // Only the download sheet turns this on, matching the onEvent subscriber below.
        eventBusEnabled = flag == 4;
    }

    public VideoInfoButtomDialog(SCOnItemClickListener listener, FragmentActivity activity, BaseVideo baseVideo, VideoInfoBeen videoInfoBeen, int flag, String title) {
        // Delegating first sets the final fields; the listener is only added by this constructor.
        this(activity, baseVideo, videoInfoBeen, flag, title);
        this.listener = listener;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_videoinfo_buttom;
    }

    @Override
    public void initView() {
        // Full screen width, with the height wrapping the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        SCRecyclerView list = findViewById(R.id.dialog_videoinfo_buttom_list);
        TextView intro = findViewById(R.id.dialog_videoinfo_buttom_intro);
        if (flag == 0) {
            list.setVisibility(View.GONE);
            intro.setText(videoInfoBeen.info.description);
            // Returning here leaves adapter null and the list hidden.
            return;
        }
        intro.setVisibility(View.GONE);
        if (flag == 2) {
            adapter = new GuessAdapter();
            setupListWithMargin(list, false, RecyclerView.VERTICAL, 0);
        } else {
            VideoInfoOptionIAdapter optionAdapter;
            if (flag == 4) {
                // Chapters keep the download state saved by the service.
                for (VideoChapter chapter : videoInfoBeen.info.videos) {
                    // Looked up by chapter_id; a null result keeps the server's values for that
                    // chapter.
                    VideoChapter saved = ObjectBoxUtils.getVideoChapterMovie(chapter.chapter_id);
                    if (saved != null) {
                        chapter.downStatus = saved.downStatus;
                        chapter.resource_local = saved.resource_local;
                    }
                }
                optionAdapter = new VideoInfoOptionIAdapter(false, this, activity, 4, baseVideo, videoInfoBeen, videoInfoBeen.info.videos);
                // In this mode the adapter's change-episode callback is routed to startDownload.
                optionAdapter.setOnChangeEpisodeListener(this::startDownload);
                // The service is started as soon as the sheet opens, before startDownload posts
                // any chapter.
                activity.startService(new Intent(activity, DownloadVideoService.class));
            } else {
                optionAdapter = new VideoInfoOptionIAdapter(this, activity, flag, baseVideo, flag == 1 ? videoInfoBeen.info.videos : videoInfoBeen.info.source);
            }
            adapter = optionAdapter;
            // The grid span count is taken from the option adapter itself.
            setupListWithMargin(list, false, RecyclerView.VERTICAL, optionAdapter.getSpanCount());
        }
        list.setAdapter(adapter);
    }

    /**
     * Marks the chapter as downloading (downStatus 1), ties it to this video, puts its id into the
     * video's down_chapters and posts event code 1 with the chapter. The video and the chapter are
     * stored in ObjectBox before the post, so reopening the sheet reads the new state through the
     * merge in initView.
     */
    private void startDownload(VideoChapter chapter) {
        chapter.video_id = baseVideo.video_id;
        chapter.downStatus = 1;
        if (baseVideo.down_chapters == null) {
            baseVideo.down_chapters = new ArrayList<>();
        }
        baseVideo.down_chapters.remove(chapter.chapter_id);
        baseVideo.down_chapters.add(chapter.chapter_id);
        ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
        ObjectBoxUtils.addData(chapter, VideoChapter.class);
        EventBus.getDefault().post(new DownloadVideoServiceEvenbus(1, chapter));
    }

    // A download's start, stop or end: the chapters show their new state.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadVideoServiceEvenbus event) {
        // The event's content is not read; every row is redrawn from the chapter objects the
        // adapter already holds.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Only the guess sheet loads anything from the server.
        if (flag == 2) {
            readerParams.putExtraParams("video_id", baseVideo.video_id);
            // pageIndex decides in initInfo whether the reply replaces guesses or is added to
            // them.
            readerParams.putExtraParams("page_num", pageIndex);
            httpUtils.sendRequestRequestParams("/video/guess_like", readerParams.generateParamsJson(), true, responseListener);
        }
    }

    @Override
    public void initInfo(String data) {
        // May arrive after dismiss, so no gson or activity here.
        if (pageIndex == 1) {
            guesses.clear();
        }
        // The reply is parsed as a JSON array of BaseVideo.
        guesses.addAll(Arrays.asList(HttpUtils.getGson().fromJson(data, BaseVideo[].class)));
        adapter.notifyDataSetChanged();
    }

    private class GuessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_videoinfo_guess, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // guesses backs both this lookup and getItemCount, so the position is always in range
            // at bind time.
            BaseVideo video = guesses.get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_videoinfo_guess_name)).setText(video.video_name);
            Glide.with(activity).load(video.cover).into((ImageView) holder.itemView.findViewById(R.id.item_videoinfo_guess_cover));
            // As in the page's rows, a video's tap goes to OnItemLongClickListener.
            holder.itemView.setOnClickListener(v -> listener.OnItemLongClickListener(position, 0, video));
        }

        @Override
        public int getItemCount() {
            return guesses.size();
        }
    }
}
