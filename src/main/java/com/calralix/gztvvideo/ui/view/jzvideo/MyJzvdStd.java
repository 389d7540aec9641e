package com.calralix.gztvvideo.ui.view.jzvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.jzvd.JzvdStd;

import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.model.JzvdStdSetInterface;
import com.calralix.gztvvideo.model.VideoInfoBeen;

// SKELETON (issue 6 fills it)
public class MyJzvdStd extends JzvdStd {
    public boolean ScreenFullscreen;
    public long current_time;
    public FrameLayout activity_videoinfolook_FrameLayout;

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJzvdStdSetInterface(JzvdStdSetInterface jzvdStdSetInterface) {
    }

    public void setVideo(VideoInfoBeen videoInfoBeen) {
    }

    public void setVideo(BaseVideo baseVideo) {
    }

    public void backPress2() {
    }
}
