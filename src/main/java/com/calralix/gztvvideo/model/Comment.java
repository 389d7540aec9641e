package com.calralix.gztvvideo.model;

/**
 * A comment; one without comment_id is the "no comment yet" row.
 */
public class Comment {
    public String comment_id;
    public String nickname;
    public String avatar;
    public String content;
    public String time;
}
