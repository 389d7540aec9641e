package com.calralix.gztvvideo.model;

import java.io.Serializable;
import java.util.List;

/**
 * A video as lists show it and as the video page keeps it locally.
 */
public class BaseVideo implements Serializable {
    public long video_id;
    public String video_name;
    public String cover;
    public String tag;
    public int type;
    public long chapter_id;
    public long source_id;
    public String resource_url;
    public long next_chapter;
    public int total_chapter;
    // Ids of the chapters downloaded or being downloaded.
    public List<Long> down_chapters;

    public long getVideo_id() {
        return video_id;
    }
}
