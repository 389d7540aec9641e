package com.calralix.gztvvideo.utils;

import android.content.Context;

import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.model.VideoChapter;
import com.calralix.gztvvideo.net.HttpUtils;

/**
 * The local records of videos and chapters, kept as Gson JSON in the app's private preferences
 * under the class name and the record's id.
 */
public class ObjectBoxUtils {
    public static BaseVideo getBaseVideo(long videoId) {
        return get(BaseVideo.class, videoId);
    }

    public static VideoChapter getVideoChapterMovie(long chapterId) {
        return get(VideoChapter.class, chapterId);
    }

    public static <T> void addData(T data, Class<T> cls) {
        long id = data instanceof BaseVideo ? ((BaseVideo) data).video_id : ((VideoChapter) data).chapter_id;
        ShareUitls.putString(app(), cls.getSimpleName() + id, HttpUtils.getGson().toJson(data));
    }

    private static <T> T get(Class<T> cls, long id) {
        return HttpUtils.getGson().fromJson(ShareUitls.getString(app(), cls.getSimpleName() + id, null), cls);
    }

    /**
     * The static calls carry no context; the store is the running application's.
     */
    private static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
