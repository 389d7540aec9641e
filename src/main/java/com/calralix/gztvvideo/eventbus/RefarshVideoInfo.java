/*
 * Pairs a BaseVideo with a VideoSource; the constructor checks neither, so either may be null.
 */
package com.calralix.gztvvideo.eventbus;

import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.model.VideoSource;

public class RefarshVideoInfo {
    public BaseVideo baseVideo;
    public VideoSource videoSource;

    public RefarshVideoInfo(BaseVideo baseVideo, VideoSource videoSource) {
        this.baseVideo = baseVideo;
        this.videoSource = videoSource;
    }
}
