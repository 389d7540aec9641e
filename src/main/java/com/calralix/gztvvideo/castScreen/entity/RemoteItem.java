package com.calralix.gztvvideo.castScreen.entity;

// SKELETON (issue 9 fills it)
public class RemoteItem {
    public RemoteItem(String title, String id, String creator, long size, String duration, String resolution, String url) {
    }
}
