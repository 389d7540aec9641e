package com.calralix.gztvvideo.ui.dialog;

import android.app.Activity;

import com.calralix.gztvvideo.model.BaseVideo;

// SKELETON (issue 7 fills it)
public class VideoInfoShareDialog {
    public VideoInfoShareDialog(Activity activity, BaseVideo baseVideo) {
    }
}
