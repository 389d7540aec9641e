/*
 * Feeds a grid of option tiles, shown either in a dialog or inline, where flag chooses the item
 * kind: 1 picks an episode, 4 offers episodes for download, and 3 picks a playback source. Tile
 * width is the screen width split over four columns, or three when the first title is too wide for
 * a quarter of a row. onHolder sizes each tile and colors it by its checked or playing state. Its
 * click handler then either updates the shared baseVideo and announces the change through
 * EventBus, cancels a download and saves it with ObjectBox, or passes the chapter to the
 * OnChangeEpisodeListener. Every list item is cast to the type its flag expects.
 */
package com.calralix.gztvvideo.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.base.BaseRecAdapter;
import com.calralix.gztvvideo.base.BaseRecViewHolder;
import com.calralix.gztvvideo.constant.Constant;
import com.calralix.gztvvideo.eventbus.DownloadVideoServiceEvenbus;
import com.calralix.gztvvideo.eventbus.RefarshVideoInfo;
import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.model.VideoChapter;
import com.calralix.gztvvideo.model.VideoInfoBeen;
import com.calralix.gztvvideo.model.VideoSource;
import com.calralix.gztvvideo.ui.activity.VideoInfoLookActivity;
import com.calralix.gztvvideo.ui.utils.ImageUtil;
import com.calralix.gztvvideo.ui.utils.LoginUtils;
import com.calralix.gztvvideo.ui.utils.MyShape;
import com.calralix.gztvvideo.ui.utils.MyToash;
import com.calralix.gztvvideo.utils.LanguageUtil;
import com.calralix.gztvvideo.utils.ObjectBoxUtils;
import com.calralix.gztvvideo.utils.ScreenSizeUtils;
import com.calralix.gztvvideo.utils.ShareUitls;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoInfoOptionIAdapter extends BaseRecAdapter<Object, VideoInfoOptionIAdapter.ViewHolder> {
    /**
     * Runs after the superclass constructor but before any constructor body here, so videoInfo is
     * still null and getSpanCount can only use list.
     */
    private int itemWidth = getW();
    private int itemHeight;
    private int cornerRadius;
    private int smallSpacing;
    private int mediumSpacing;
    /**
     * Chooses item kind and click behavior: 1 episode pick, 3 source pick, 4 download. Any other
     * value leaves tiles with no text and no click handler, since the switch has no default.
     */
    private int flag;
    private BaseVideo baseVideo;
    private Dialog dialog;
    /**
     * In full-screen style, selected tiles get a red stroke and the others a full-screen fill with
     * white text. Otherwise tiles keep the plain videoinfo_option background and only their text
     * color changes.
     */
    private boolean isFull;
    private static final int FONT_SIZE = 15; // 字体大小
    private long SnycTime;
    /**
     * Required for flag 4, where its playing chapter id decides which tile is highlighted; also
     * the fallback source of the title measured for the span count.
     */
    private VideoInfoBeen videoInfo;
    /**
     * Receives download-mode clicks on chapters whose downStatus is 0 or 5.
     */
    private OnChangeEpisodeListener onChangeEpisodeListener;

    /**
     * Base setup, in pixels for this activity: tile height 42dp, corner radius 3dp, spacings 2dp
     * and 5dp. The width keeps the value from the field initializer.
     */
    public VideoInfoOptionIAdapter(Dialog dialog, Activity activity, int flag, BaseVideo baseVideo, List list) {
        super(list, activity);
        itemHeight = ImageUtil.dp2px(activity, 42);
        this.dialog = dialog;
        this.baseVideo = baseVideo;
        this.cornerRadius = ImageUtil.dp2px(activity, 3);
        this.smallSpacing = ImageUtil.dp2px(activity, 2);
        this.mediumSpacing = ImageUtil.dp2px(activity, 5);
        this.flag = flag;
    }

    /**
     * Full-screen variant that replaces the screen-derived width with a fixed 76dp.
     */
    public VideoInfoOptionIAdapter(boolean isFull, Dialog dialog, Activity activity, int flag, BaseVideo baseVideo, List list, int hight) {
        this(dialog, activity, flag, baseVideo, list);
        this.isFull = isFull;
        this.itemWidth = ImageUtil.dp2px(activity, 76);
        this.itemHeight = ImageUtil.dp2px(activity, 42);
    }

    /**
     * Sets videoInfo before recomputing itemWidth, so that getSpanCount can fall back to the first
     * video's title when list is empty.
     */
    public VideoInfoOptionIAdapter(boolean isFull, Dialog dialog, Activity activity, int flag, BaseVideo baseVideo, VideoInfoBeen videoInfo, List list) {
        this(dialog, activity, flag, baseVideo, list);
        this.isFull = isFull;
        this.videoInfo = videoInfo;
        this.cornerRadius = ImageUtil.dp2px(activity, 3);
        this.smallSpacing = ImageUtil.dp2px(activity, 2);
        this.mediumSpacing = ImageUtil.dp2px(activity, 5);
        this.itemWidth = getW();
        itemHeight = ImageUtil.dp2px(activity, 42);
    }

    /**
     * Divides the screen width, less a 10dp gap beside every column, by the span count, using
     * integer division. Example: a 1080 px screen at density 3 with 4 spans leaves 1080 - 150 =
     * 930, which gives 232 px per tile.
     */
    private int getW() {
        int spanCount = getSpanCount();
        return (ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 10 * (spanCount + 1))) / spanCount;
    }

    /**
     * Acts only when the source id differs from baseVideo's: it copies id and URL into baseVideo,
     * posts RefarshVideoInfo with the source, marks equal list entries checked and all others
     * unchecked, redraws and closes the dialog. Tapping the current source does nothing.
     */
    public void changeSource(VideoSource videoSource) {
        if (baseVideo.source_id != videoSource.getSource_id()) {
            baseVideo.source_id = videoSource.getSource_id();
            baseVideo.resource_url = videoSource.getResource_url();
            EventBus.getDefault().post(new RefarshVideoInfo(baseVideo, videoSource));
            for (Object item : list) {
                VideoSource listedSource = (VideoSource) item;
                if (videoSource.equals(listedSource)) {
                    listedSource.checked = 1;
                } else {
                    listedSource.checked = 0;
                }
            }
            notifyDataSetChanged();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Returns 3 when the first title, measured at 15sp, is wider than a quarter of (screen width -
     * 50dp), and 4 otherwise. Example: at 1080 px and density 3 the limit is (1080 - 150) / 4 =
     * 232 px, so a title measuring 240 px gives 3. Any exception, such as a first item that is not
     * a VideoChapter, is printed and 4 is kept.
     */
    public int getSpanCount() {
        int count = 4;
        try {
            String title = null;
            if (list != null && list.size() > 0) {
                // Only the first item's title is measured, and that result decides the column
                // count for all tiles.
                title = ((VideoChapter) list.get(0)).title; // 取第一个 title
            } else if (videoInfo != null && videoInfo.info != null && videoInfo.info.videos != null && videoInfo.info.videos.size() > 0) {
                title = videoInfo.info.videos.get(0).title;
            }
            if (title != null) {
                float needWidth = getTextWidth(activity, title, FONT_SIZE);
                float cW = (ScreenSizeUtils.getInstance(activity).getScreenWidth()
                        - ImageUtil.dp2px(activity, 50)) / 4;
                if (needWidth > cW) {
                    return 3;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Measures str in pixels with the text size multiplied by scaledDensity, matching how an sp
     * size is rendered.
     */
    public float getTextWidth(Context mContext, String str, int textSize) {
        TextPaint textPaint = new TextPaint();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        textPaint.setTextSize(textSize * dm.scaledDensity);
        return textPaint.measureText(str);
    }

    public void setOnChangeEpisodeListener(OnChangeEpisodeListener onChangeEpisodeListener) {
        this.onChangeEpisodeListener = onChangeEpisodeListener;
    }

    @Override
    public ViewHolder onCreateHolder() {
        // Inflated with no parent, so the root view's own layout_ attributes are not applied;
        // sizing is done later on item_videochapter_layout2.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_videochapter, null, false));
    }

    @Override
    public void onHolder(final ViewHolder holder, Object item, int position) {
        // This cast requires item_videochapter_layout2 to sit directly inside a FrameLayout in
        // item_videochapter.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.item_videochapter_layout2.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        // Outside a dialog, every tile gets a 10dp right margin and the outer layout loses its
        // padding. Inside a dialog, every third tile gets no right margin; for position 2, (2 + 1)
        // % 3 == 0.
        if (dialog == null || (position + 1) % 3 != 0) {
            layoutParams.rightMargin = ImageUtil.dp2px(activity, 10);
            if (dialog == null) {
                holder.item_videochapter_layout.setPadding(0, 0, 0, 0);
            }
        } else {
            layoutParams.rightMargin = ImageUtil.dp2px(activity, 0);
        }
        holder.item_videochapter_layout2.setLayoutParams(layoutParams);

        // Non-full tiles get the plain rounded background here, so the state branches below only
        // change their text color.
        if (!isFull) {
            holder.item_videochapter_text.setBackground(MyShape.setMyshape(cornerRadius, ContextCompat.getColor(activity, R.color.videoinfo_option)));
        }

        switch (flag) {
            case 1:
            case 4:
                final VideoChapter videoChapter = (VideoChapter) item;
                holder.item_videochapter_text.setText(videoChapter.getTitle());
                holder.item_videochapter_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FONT_SIZE);

                // 根据选项卡的选中状态为item_videochapter_text设置不同的背景和字体颜色
                if (flag == 1) {
                    //选集
                    if (videoChapter.getChecked() == 1) {
                        // A checked episode has red text; in full-screen mode it also gets a
                        // red-stroked background over the full-screen fill.
                        holder.item_videochapter_text.setTextColor(ContextCompat.getColor(activity, R.color.red));
                        if (isFull) {
                            holder.item_videochapter_text.setBackground(MyShape.setMyshapeStroke(activity, 3,
                                    1, ContextCompat.getColor(activity, R.color.red), ContextCompat.getColor(activity, R.color.videoinfo_full_option)));
                        }
                    } else if (!isFull) {
                        holder.item_videochapter_text.setTextColor(ContextCompat.getColor(activity, R.color.black));
                    } else {
                        // Unchecked full-screen tiles get the full-screen fill with white text.
                        holder.item_videochapter_text.setBackground(MyShape.setMyshape(cornerRadius, ContextCompat.getColor(activity, R.color.videoinfo_full_option)));
                        holder.item_videochapter_text.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    }
                } else if (flag == 4) {
                    //下载
                    if (videoInfo.info.play_chapter_id == videoChapter.chapter_id) {
                        // In download mode the tile whose chapter id matches videoInfo's playing
                        // chapter is highlighted.
                        holder.item_videochapter_text.setTextColor(ContextCompat.getColor(activity, R.color.red));
                        if (isFull) {
                            holder.item_videochapter_text.setBackground(MyShape.setMyshapeStroke(activity, 3,
                                    1, ContextCompat.getColor(activity, R.color.red), ContextCompat.getColor(activity, R.color.videoinfo_full_option)));
                        }
                    } else if (!isFull) {
                        holder.item_videochapter_text.setTextColor(ContextCompat.getColor(activity, R.color.black));
                    } else {
                        holder.item_videochapter_text.setBackground(MyShape.setMyshape(cornerRadius, ContextCompat.getColor(activity, R.color.videoinfo_full_option)));
                        holder.item_videochapter_text.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    }
                }

                if (flag == 4) {
                    // 根据下载状态为downStatus设置不同的图片资源
                    int downStatus = videoChapter.downStatus;
                    // A downStatus of 4 shows the downloaded icon and 0 hides the icon; any other
                    // value shows the download icon.
                    if (downStatus == 4) {
                        holder.downStatus.setVisibility(View.VISIBLE);
                        holder.downStatus.setImageResource(R.mipmap.icon_downed);
                    } else if (downStatus == 0) {
                        holder.downStatus.setVisibility(View.GONE);
                    } else {
                        holder.downStatus.setVisibility(View.VISIBLE);
                        holder.downStatus.setImageResource(R.mipmap.icon_down);
                    }
                }

                // A non-empty tag appears as a corner badge on the tile; a null or empty tag hides
                // the badge.
                if (!TextUtils.isEmpty(videoChapter.tag)) {
                    holder.item_publicvideolistadapter_vip.setVisibility(View.VISIBLE);
                    holder.item_publicvideolistadapter_vip.setText(videoChapter.tag);
                    holder.item_publicvideolistadapter_vip.setBackgroundResource(R.mipmap.img_subscript);
                } else {
                    holder.item_publicvideolistadapter_vip.setVisibility(View.GONE);
                }

                holder.item_videochapter_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on the same chapter within 2000 ms of its last accepted click are
                        // ignored. The time is stored on the chapter object itself.
                        long click = System.currentTimeMillis();
                        if (click - videoChapter.onClickTime < 2000) {
                            return;
                        }
                        videoChapter.onClickTime = click;
                        // In episode mode only a different chapter updates baseVideo, posts
                        // RefarshVideoInfo with no source and closes the dialog.
                        if (flag == 1) {
                            if (videoChapter.chapter_id != baseVideo.chapter_id) {
                                baseVideo.chapter_id = videoChapter.chapter_id;
                                EventBus.getDefault().post(new RefarshVideoInfo(baseVideo, null));
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                            // The tapped position is saved as movePosition even when that chapter
                            // is already current.
                            ShareUitls.putInt(activity, "movePosition", position);
                        } else if (flag == 4) {
                            MyToash.Log("downStatus", videoChapter.downStatus + "");
                            // Chapters with downStatus 0 or 5 go to the listener; 4 only shows the
                            // already-downloaded toast; any other status cancels the download.
                            if (onChangeEpisodeListener != null && videoChapter.downStatus == 0) {
                                onChangeEpisodeListener.onClickEpisode(videoChapter);
                            } else if (videoChapter.downStatus == 5) {
                                onChangeEpisodeListener.onClickEpisode(videoChapter);
                            } else if (videoChapter.downStatus == 4) {
                                MyToash.Toash(activity, LanguageUtil.getString(activity, R.string.activity_videoinfo_change_down_yetdown));
                            } else {
                                // Cancels in this order: deleteDown runs with baseVideo, baseVideo
                                // is saved, the toast is shown, event code 0 is posted for the
                                // chapter, then the chapter is saved and the grid redrawn so its
                                // icon updates.
                                videoChapter.deleteDown(baseVideo);


                                ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
                                MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.activity_videoinfo_change_down_yetcancle));
                                // 取消下载
                                EventBus.getDefault().post(new DownloadVideoServiceEvenbus(0, videoChapter));
                                ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
                                notifyDataSetChanged();
                            }
                            MyToash.Log("downStatus", videoChapter.downStatus + "");

                        }
                    }
                });
                break;
            case 3:
                // Source mode: a checked source has red text, with a red stroke in full-screen
                // mode; unchecked sources take the same colors as episodes.
                final VideoSource videoSource = (VideoSource) item;

                holder.item_videochapter_text.setText(videoSource.getName());
                holder.item_videochapter_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FONT_SIZE);

                // 根据选项卡的选中状态为item_videochapter_text设置不同的背景和字体颜色
                if (videoSource.getChecked() == 1) {
                    if (isFull) {
                        holder.item_videochapter_text.setBackground(MyShape.setMyshapeStroke(activity, 3,
                                1, ContextCompat.getColor(activity, R.color.red), ContextCompat.getColor(activity, R.color.videoinfo_full_option)));
                    }
                    holder.item_videochapter_text.setTextColor(ContextCompat.getColor(activity, R.color.red));
                } else if (!isFull) {
                    holder.item_videochapter_text.setTextColor(ContextCompat.getColor(activity, R.color.black));
                } else {
                    holder.item_videochapter_text.setBackground(MyShape.setMyshape(cornerRadius, ContextCompat.getColor(activity, R.color.videoinfo_full_option)));
                    holder.item_videochapter_text.setTextColor(ContextCompat.getColor(activity, R.color.white));
                }

                holder.item_videochapter_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A source with play_limit 1 proceeds only when LoginUtils.goToLogin
                        // returns true. A non-VIP user then gets the activity's warning, which
                        // requires the activity to be a VideoInfoLookActivity; a VIP user switches
                        // source.
                        if (videoSource.getPlay_limit() == 1) {
                            if (LoginUtils.goToLogin(activity)) {
                                if (!Constant.IS_VIP) {
                                    ((VideoInfoLookActivity) activity).showAlertWarning();
                                } else {
                                    changeSource(videoSource);
                                }
                            }
                        } else {
                            changeSource(videoSource);
                        }

                    }
                });
                break;
        }
    }

    /**
     * Holds one tile's views; its fields match those filled by
     * VideoInfoOptionIAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends BaseRecViewHolder {

        @BindView(R.id.item_videochapter_text)
        TextView item_videochapter_text;

        @BindView(R.id.item_videochapter_layout2)
        View item_videochapter_layout2;
        @BindView(R.id.item_videochapter_layout)
        View item_videochapter_layout;
        @BindView(R.id.item_publicvideolistadapter_vip)
        TextView item_publicvideolistadapter_vip;
        @BindView(R.id.item_publicvideolistadapter_down_status)
        ImageView downStatus;//下载UI

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Called for download-mode clicks on chapters whose downStatus is 0 or 5.
     */
    public interface OnChangeEpisodeListener {
        void onClickEpisode(VideoChapter videoChapter);
    }
}
