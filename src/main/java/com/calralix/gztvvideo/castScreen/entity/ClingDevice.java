/*
 * Holds a renderer's name and its two absolute control URLs; DeviceManager tells devices apart by
 * avTransportUrl alone.
 */
package com.calralix.gztvvideo.castScreen.entity;

// A renderer found by the search.
public class ClingDevice {
    public final String name, avTransportUrl, renderingControlUrl;

    public ClingDevice(String name, String avTransportUrl, String renderingControlUrl) {
        this.name = name;
        this.avTransportUrl = avTransportUrl;
        this.renderingControlUrl = renderingControlUrl;
    }
}
