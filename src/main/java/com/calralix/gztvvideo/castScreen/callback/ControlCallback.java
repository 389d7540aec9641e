/*
 * Result of a cast command, delivered on the main thread by ControlManager.
 */
package com.calralix.gztvvideo.castScreen.callback;

public interface ControlCallback {
    void onSuccess();

    void onError(int errorCode, String errorMsg);
}
