package com.calralix.gztvvideo.castScreen.manager;

// SKELETON (issue 9 fills it)
public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public Object getCurrClingDevice() {
        return null;
    }
}
