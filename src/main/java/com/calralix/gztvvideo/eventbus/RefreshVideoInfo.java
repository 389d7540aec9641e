/*
 * Carries a single Comment, exactly as it was given to the constructor.
 */
package com.calralix.gztvvideo.eventbus;

import com.calralix.gztvvideo.model.Comment;

public class RefreshVideoInfo {
    public Comment comment;

    public RefreshVideoInfo(Comment comment) {
        this.comment = comment;
    }
}
