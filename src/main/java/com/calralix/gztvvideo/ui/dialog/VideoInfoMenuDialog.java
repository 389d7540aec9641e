package com.calralix.gztvvideo.ui.dialog;

import com.calralix.gztvvideo.base.BaseDialog;
import com.calralix.gztvvideo.castScreen.listener.OnCheckDeviceListener;
import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.model.VideoInfoBeen;
import com.calralix.gztvvideo.ui.activity.VideoInfoLookActivity;
import com.calralix.gztvvideo.ui.view.jzvideo.MyJzvdStd;

// SKELETON (issue 7 fills it)
public class VideoInfoMenuDialog extends BaseDialog {
    public VideoInfoMenuDialog(VideoInfoLookActivity activity, MyJzvdStd jzvdStd, BaseVideo baseVideo, VideoInfoBeen videoInfoBeen, int flag, String title) {
        super(activity);
    }

    public VideoInfoMenuDialog(VideoInfoLookActivity activity, int flag, String title) {
        super(activity);
    }

    public void setOnCheckDeviceListener(OnCheckDeviceListener listener) {
    }

    @Override
    public int initContentView() {
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String data) {
    }
}
