/*
 * Keeps at most one running download per chapter id in the running map, which is only touched on
 * the main thread: by the event handler and by the runnable that end posts. A start event asks the
 * server for the media address, fetch streams it into a file on an OkHttp thread, and end settles
 * the outcome back on the main thread, saving the chapter and posting the event again. A stop
 * reaches a download in progress through the chapter's downStatus field, which the copy loop
 * checks before each read.
 */
package com.calralix.gztvvideo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.calralix.gztvvideo.eventbus.DownloadVideoServiceEvenbus;
import com.calralix.gztvvideo.model.VideoChapter;
import com.calralix.gztvvideo.net.HttpUtils;
import com.calralix.gztvvideo.net.ReaderParams;
import com.calralix.gztvvideo.utils.ObjectBoxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads chapters into the app's files; the download dialog starts it. Event flag 1 fetches the
 * chapter's media (status 4 and resource_local at the end, 5 on failure), flag 0 stops it and
 * deletes the part. At the end the event comes again with the status as its flag, for the dialog.
 */
public class DownloadVideoService extends Service {
    /**
     * Maps chapter_id to the chapter object whose download is in flight. end removes an entry only
     * while it still maps to that same object.
     */
    private final Map<Long, VideoChapter> running = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered for the service's whole life, so events posted after onDestroy are not
        // received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadVideoServiceEvenbus event) {
        // end posts flags 4 and 5 itself, so skipping every flag above 1 keeps the service from
        // reacting to its own results.
        if (event.flag > 1) {
            return;
        }
        VideoChapter chapter = event.videoChapter;
        // Example: video_id 7 and chapter_id 12 give video_7_12.mp4 in the app's files directory.
        File file = new File(getFilesDir(), "video_" + chapter.video_id + "_" + chapter.chapter_id + ".mp4");
        // Status 0 stops a running download's loop (its chapter may be another copy).
        VideoChapter old = running.remove(chapter.chapter_id);
        if (old != null) {
            old.downStatus = 0;
        }
        if (event.flag == 0) {
            file.delete();
            return;
        }
        // A new start replaces any earlier download of the same chapter, whose loop was already
        // told to stop just above.
        running.put(chapter.chapter_id, chapter);
        ReaderParams params = new ReaderParams(this);
        params.putExtraParams("video_id", chapter.video_id);
        params.putExtraParams("chapter_id", chapter.chapter_id);
        HttpUtils.getInstance(this).sendRequestRequestParams("/video/down", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String url) {
                // A stop that arrives while the address is still being fetched sets status 0, so
                // nothing is downloaded and end is not called.
                if (chapter.downStatus != 0) {
                    fetch(chapter, url, file);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                // The server's refusal has already been toasted by HttpUtils; end marks the
                // chapter as failed with status 5.
                end(chapter, false, file);
            }
        });
    }

    private void fetch(VideoChapter chapter, String url, File file) {
        HttpUtils.getInstance(this).getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                end(chapter, false, file);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                // try-with-resources closes the file, the stream and the response in reverse
                // order. FileOutputStream truncates any earlier file of the same name.
                try (Response r = response; InputStream in = r.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    // contentLength is -1 when the server sends no length.
                    chapter.down_total = r.body().contentLength();
                    chapter.down_progress = 0;
                    byte[] buffer = new byte[8192];
                    // The loop ends at the end of the stream (read returns -1), when the response
                    // was not successful (nothing is written), or once downStatus becomes 0.
                    // down_progress grows after each write by the number of bytes written.
                    for (int n; ok && chapter.downStatus != 0 && (n = in.read(buffer)) > 0; chapter.down_progress += n) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // A read or write error counts as failure, so end deletes the partial file.
                    ok = false;
                }
                end(chapter, ok, file);
            }
        });
    }

    /**
     * Posts to the main thread, so the running map and the chapter's status are only changed
     * there.
     */
    private void end(VideoChapter chapter, boolean ok, File file) {
        handler.post(() -> {
            // The two-argument remove leaves the entry alone if a newer download of the same
            // chapter has already replaced it.
            running.remove(chapter.chapter_id, chapter);
            // A failed or stopped download leaves no partial file behind.
            if (!ok || chapter.downStatus == 0) {
                file.delete();
            }
            // A stopped chapter is neither saved nor announced, because the stop event has already
            // handled it.
            if (chapter.downStatus != 0) {
                // Example: success sets status 4 and resource_local to the file path; failure sets
                // status 5 and clears resource_local.
                chapter.downStatus = ok ? 4 : 5;
                chapter.resource_local = ok ? file.getPath() : null;
                ObjectBoxUtils.addData(chapter, VideoChapter.class);
                EventBus.getDefault().post(new DownloadVideoServiceEvenbus(chapter.downStatus, chapter));
            }
        });
    }
}
