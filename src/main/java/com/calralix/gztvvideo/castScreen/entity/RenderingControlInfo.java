package com.calralix.gztvvideo.castScreen.entity;

// SKELETON (issue 9 fills it)
public class RenderingControlInfo {
    public boolean isMute() {
        return false;
    }

    public int getVolume() {
        return 0;
    }
}
