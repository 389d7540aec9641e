/*
 * Holds one video's details, its chapters in videos and its play sources in source, together with
 * the chapter to play: url, play_video_id, chapter_title, play_chapter_id and next_chapter. The
 * getters return the fields themselves without copying, so callers share the same lists.
 */
package com.calralix.gztvvideo.model;

import java.util.List;

/**
 * The video page's video: the checked chapter's play data and the video's details.
 */
public class VideoInfo {
    public long video_id;
    public String video_name;
    public String cover;
    public String description;
    public String tag;
    public String flag;
    public int type;
    public int is_fav;
    public int is_down;
    public int total_comment;
    public int resource_type;
    public String url;
    public String play_video_id;
    public String chapter_title;
    public long play_chapter_id;
    public long next_chapter;
    public long last_play_time;
    public List<String> cats;
    public List<VideoChapter> videos;
    /**
     * VideoSource equality uses source_id only, so contains and indexOf on this list match by id.
     */
    public List<VideoSource> source;

    public String getVideo_name() {
        return video_name;
    }

    public String getUrl() {
        return url;
    }

    public String getPlay_video_id() {
        return play_video_id;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public List<String> getCats() {
        return cats;
    }
}
