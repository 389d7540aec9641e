package com.calralix.gztvvideo.model;

/**
 * The playback speed chosen in the full-screen menu.
 */
public class VideoInfoMenuDialogSpeed {
    public float speed = 1.0f;
}
