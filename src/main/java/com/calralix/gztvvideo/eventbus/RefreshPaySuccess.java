/*
 * Carries the success flag given to its only constructor.
 */
package com.calralix.gztvvideo.eventbus;

public class RefreshPaySuccess {
    public boolean success;

    public RefreshPaySuccess(boolean success) {
        this.success = success;
    }
}
