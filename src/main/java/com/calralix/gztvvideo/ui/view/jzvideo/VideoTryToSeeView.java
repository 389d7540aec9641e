package com.calralix.gztvvideo.ui.view.jzvideo;

import android.widget.FrameLayout;

import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.model.VideoInfoBeen;
import com.calralix.gztvvideo.ui.activity.VideoInfoLookActivity;

// SKELETON (issue 6 fills it)
public class VideoTryToSeeView {
    public boolean IsAdIng;
    public boolean tryToSeeTime;
    public AdCountDownTimer countDownTimer;

    public VideoTryToSeeView(VideoInfoLookActivity activity, MyJzvdStd jzvdStd, BaseVideo baseVideo, VideoInfoBeen videoInfoBeen, FrameLayout frameLayout) {
    }

    public void jzvdUiINVISIBLE(boolean invisible) {
    }

    public void onStatePlaying(boolean playing, boolean onPause) {
    }

    public void setCurrentTime(int time) {
    }

    public void chengUi(boolean fullscreen) {
    }

    public void cancleCountDownTimer() {
    }

    public void initUI(VideoInfoBeen videoInfoBeen, boolean refresh) {
    }

    public void buySuccessRefarshUi() {
    }

    public static class AdCountDownTimer {
        public void onPause() {
        }

        public void onResume() {
        }
    }
}
