package com.calralix.gztvvideo.castScreen.entity;

// SKELETON (issue 9 fills it)
public class AVTransportInfo {
    public String getState() {
        return null;
    }
}
