package com.calralix.gztvvideo.castScreen.manager;

import com.calralix.gztvvideo.castScreen.entity.ClingDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The renderers the latest search found and the one chosen. Used on the main thread only;
 * listeners run whenever the list changes.
 */
public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    private final List<ClingDevice> devices = new ArrayList<>();
    private final List<Runnable> listeners = new ArrayList<>();
    private ClingDevice currClingDevice;

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public List<ClingDevice> getDevices() {
        return devices;
    }

    public ClingDevice getCurrClingDevice() {
        return currClingDevice;
    }

    public void setCurrClingDevice(ClingDevice device) {
        currClingDevice = device;
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    void clear() {
        devices.clear();
        changed();
    }

    // A device answering twice is kept once.
    void add(ClingDevice device) {
        for (ClingDevice d : devices) {
            if (d.avTransportUrl.equals(device.avTransportUrl)) {
                return;
            }
        }
        devices.add(device);
        changed();
    }

    private void changed() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
