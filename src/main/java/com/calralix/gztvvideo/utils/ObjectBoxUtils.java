package com.calralix.gztvvideo.utils;

import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.model.VideoChapter;

// SKELETON (issue 6 fills it)
public class ObjectBoxUtils {
    public static BaseVideo getBaseVideo(long videoId) {
        return null;
    }

    public static VideoChapter getVideoChapterMovie(long chapterId) {
        return null;
    }

    public static <T> void addData(T data, Class<T> cls) {
    }
}
