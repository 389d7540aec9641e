package com.calralix.gztvvideo.castScreen.entity;

// The TV's transport state as GetTransportInfo reports it (STOPPED, PLAYING, PAUSED_PLAYBACK…).
public class AVTransportInfo {
    private final String state;

    public AVTransportInfo(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
