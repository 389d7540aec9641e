package com.calralix.gztvvideo.castScreen.entity;

// A video to cast: the TV gets its URL and title.
public class RemoteItem {
    public final String title, url;

    public RemoteItem(String title, String id, String creator, long size, String duration, String resolution, String url) {
        this.title = title;
        this.url = url;
    }
}
