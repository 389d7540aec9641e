package com.calralix.gztvvideo.castScreen.entity;

// The TV's mute and volume as GetMute and GetVolume report them.
public class RenderingControlInfo {
    private final boolean mute;
    private final int volume;

    public RenderingControlInfo(boolean mute, int volume) {
        this.mute = mute;
        this.volume = volume;
    }

    public boolean isMute() {
        return mute;
    }

    public int getVolume() {
        return volume;
    }
}
