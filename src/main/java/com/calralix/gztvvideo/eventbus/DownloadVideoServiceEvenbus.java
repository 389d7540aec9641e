package com.calralix.gztvvideo.eventbus;

import com.calralix.gztvvideo.model.VideoChapter;

public class DownloadVideoServiceEvenbus {
    // 1 starts the chapter's download, 0 stops it and deletes the part; 4 (done) and 5 (failed)
    // tell that it ended.
    public int flag;
    public VideoChapter videoChapter;

    public DownloadVideoServiceEvenbus(int flag, VideoChapter videoChapter) {
        this.flag = flag;
        this.videoChapter = videoChapter;
    }
}
