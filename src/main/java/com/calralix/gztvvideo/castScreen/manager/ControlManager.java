package com.calralix.gztvvideo.castScreen.manager;

import com.calralix.gztvvideo.castScreen.callback.ControlCallback;
import com.calralix.gztvvideo.castScreen.entity.RemoteItem;

// SKELETON (issue 9 fills it)
public class ControlManager {
    private static final ControlManager INSTANCE = new ControlManager();

    public enum CastState {
        TRANSITIONING, PLAYING, PAUSED, STOPED
    }

    public static ControlManager getInstance() {
        return INSTANCE;
    }

    public CastState getState() {
        return CastState.STOPED;
    }

    public void setState(CastState state) {
    }

    public void setMute(boolean mute) {
    }

    public void newPlayCast(RemoteItem item, ControlCallback callback) {
    }

    public void playCast(ControlCallback callback) {
    }

    public void pauseCast(ControlCallback callback) {
    }

    public void initScreenCastCallback() {
    }
}
