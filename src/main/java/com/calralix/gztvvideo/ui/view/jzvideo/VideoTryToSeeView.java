package com.calralix.gztvvideo.ui.view.jzvideo;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.model.Advert;
import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.model.VideoInfoBeen;
import com.calralix.gztvvideo.net.HttpUtils;
import com.calralix.gztvvideo.net.ReaderParams;
import com.calralix.gztvvideo.ui.activity.VideoInfoLookActivity;

/**
 * The trial and the pre-roll ad over the player. An ad (advert entry 0 with a time) counts down
 * before the video starts. While purchase_info.probation is 1 the video stops at free_time and a
 * prompt offers the purchase; only a purchase the server accepts lifts it.
 */
public class VideoTryToSeeView {
    public boolean IsAdIng;
    public boolean tryToSeeTime;
    public AdCountDownTimer countDownTimer;
    private final VideoInfoLookActivity activity;
    private final MyJzvdStd jzvdStd;
    private VideoInfoBeen videoInfoBeen;
    private final View tryLayout, backLayout, adLayout;
    private final TextView tryText, adTime;

    public VideoTryToSeeView(VideoInfoLookActivity activity, MyJzvdStd jzvdStd, BaseVideo baseVideo, VideoInfoBeen videoInfoBeen, FrameLayout frameLayout) {
        this.activity = activity;
        this.jzvdStd = jzvdStd;
        tryLayout = frameLayout.findViewById(R.id.item_videotrytosee_trysee_layout);
        tryText = frameLayout.findViewById(R.id.item_videotrytosee_trysee_text);
        backLayout = frameLayout.findViewById(R.id.item_videotrytosee_trysee_back_layout);
        adLayout = frameLayout.findViewById(R.id.item_videotrytosee_ad_layout);
        adTime = frameLayout.findViewById(R.id.item_videotrytosee_ad_time);
        frameLayout.findViewById(R.id.item_videotrytosee_trysee_buy).setOnClickListener(v -> buy());
        backLayout.setOnClickListener(v -> jzvdStd.backPress2());
        initUI(videoInfoBeen, false);
    }

    /**
     * refresh: new purchase data for the chapter on screen, which may lift the trial. Otherwise a
     * new chapter or source: the pre-roll ad, if any, then the video.
     */
    public void initUI(VideoInfoBeen videoInfoBeen, boolean refresh) {
        this.videoInfoBeen = videoInfoBeen;
        if (refresh) {
            if (tryToSeeTime && !onProbation()) {
                buySuccessRefarshUi();
            }
            return;
        }
        showPrompt(false);
        Advert ad = videoInfoBeen.advert == null || videoInfoBeen.advert.isEmpty() ? null : videoInfoBeen.advert.get(0);
        if (ad != null && ad.ad_type != 0 && ad.ad_time > 0) {
            IsAdIng = true;
            adLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.VISIBLE);
            ad.setAd(activity, (FrameLayout) adLayout.findViewById(R.id.item_videotrytosee_ad_img), 0);
            countDownTimer = new AdCountDownTimer(ad.ad_time);
            countDownTimer.onResume();
        } else {
            play();
        }
    }

    /**
     * Starts the player when it was just set up (setUp is skipped for a barred source).
     */
    private void play() {
        if (jzvdStd.jzDataSource != null && jzvdStd.state == Jzvd.STATE_NORMAL) {
            jzvdStd.startVideo();
        }
    }

    private boolean onProbation() {
        return videoInfoBeen.purchase_info != null && videoInfoBeen.purchase_info.probation == 1;
    }

    private void showPrompt(boolean show) {
        tryToSeeTime = show;
        tryLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        backLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            tryText.setText(activity.getString(R.string.video_trysee_end, videoInfoBeen.purchase_info.price));
        }
    }

    /**
     * The position in ms; at the free time a chapter on trial stops.
     */
    public void setCurrentTime(int time) {
        if (!tryToSeeTime && onProbation() && time >= videoInfoBeen.purchase_info.free_time * 1000) {
            showPrompt(true);
            Jzvd.goOnPlayOnPause();
        }
    }

    /**
     * The player started or paused; it may not play past the trial, and plays at the page's speed.
     */
    public void onStatePlaying(boolean playing, boolean onPause) {
        if (playing && tryToSeeTime) {
            Jzvd.goOnPlayOnPause();
        } else if (playing && activity.videoInfoMenuDialogSpeed != null) {
            jzvdStd.mediaInterface.setSpeed(activity.videoInfoMenuDialogSpeed.speed);
        }
    }

    /**
     * The back button shows with the player's controls and always over the prompt or the ad.
     */
    public void jzvdUiINVISIBLE(boolean invisible) {
        backLayout.setVisibility(!invisible || tryToSeeTime || IsAdIng ? View.VISIBLE : View.GONE);
    }

    public void chengUi(boolean fullscreen) {
        tryText.setTextSize(fullscreen ? 18 : 14);
    }

    private void buy() {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("video_id", videoInfoBeen.info.video_id);
        params.putExtraParams("chapter_id", videoInfoBeen.info.play_chapter_id);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/chapter/buy", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                activity.buySuccess();
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    /**
     * The chapter is bought: the prompt goes and the video goes on.
     */
    public void buySuccessRefarshUi() {
        if (videoInfoBeen.purchase_info != null) {
            videoInfoBeen.purchase_info.probation = 0;
        }
        if (tryToSeeTime) {
            showPrompt(false);
            Jzvd.goOnPlayOnResume();
        }
    }

    public void cancleCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.onPause();
            countDownTimer = null;
        }
        IsAdIng = false;
        adLayout.setVisibility(View.GONE);
    }

    /**
     * Counts the ad down in whole seconds; onPause holds the count, onResume goes on.
     */
    public class AdCountDownTimer implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int left;

        AdCountDownTimer(int seconds) {
            left = seconds;
        }

        @Override
        public void run() {
            if (--left > 0) {
                onResume();
            } else {
                cancleCountDownTimer();
                backLayout.setVisibility(View.GONE);
                play();
            }
        }

        public void onPause() {
            handler.removeCallbacks(this);
        }

        public void onResume() {
            adTime.setText(activity.getString(R.string.video_ad_time, left));
            handler.removeCallbacks(this);
            handler.postDelayed(this, 1000);
        }
    }
}
