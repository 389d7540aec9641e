package com.calralix.gztvvideo.model;

import java.io.Serializable;

/**
 * A chapter (episode); downStatus: 0 none, 4 done, 5 failed, others under way.
 */
public class VideoChapter implements Serializable {
    public long chapter_id;
    public long video_id;
    public String title;
    public int checked;
    public String tag;
    public long seekToInAdvance;
    public int downStatus;
    public String resource_local;
    public long down_progress;
    public long down_total;
    public long mTaskId;
    // When the chapter was last tapped in a list.
    public long onClickTime;

    public String getTitle() {
        return title;
    }

    public int getChecked() {
        return checked;
    }

    /**
     * Clears this chapter's download and takes it off baseVideo's downloads.
     */
    public void deleteDown(BaseVideo baseVideo) {
        downStatus = 0;
        resource_local = null;
        down_progress = 0;
        down_total = 0;
        mTaskId = 0;
        if (baseVideo != null && baseVideo.down_chapters != null) {
            baseVideo.down_chapters.remove(chapter_id);
        }
    }
}
