package com.calralix.gztvvideo.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.calralix.gztvvideo.base.BaseDialog;
import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.model.VideoInfoBeen;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCOnItemClickListener;

// SKELETON (issue 7 fills it)
public class VideoInfoButtomDialog extends BaseDialog {
    public VideoInfoButtomDialog(FragmentActivity activity, BaseVideo baseVideo, VideoInfoBeen videoInfoBeen, int flag, String title) {
        super(activity);
    }

    public VideoInfoButtomDialog(SCOnItemClickListener listener, FragmentActivity activity, BaseVideo baseVideo, VideoInfoBeen videoInfoBeen, int flag, String title) {
        super(activity);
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
