/*
 * Carries the refresh flag given to its only constructor.
 */
package com.calralix.gztvvideo.eventbus;

public class RefreashTaskCemter {
    public boolean refresh;

    public RefreashTaskCemter(boolean refresh) {
        this.refresh = refresh;
    }
}
