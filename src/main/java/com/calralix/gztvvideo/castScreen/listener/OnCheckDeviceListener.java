/*
 * A one-method callback with no arguments and no result.
 */
package com.calralix.gztvvideo.castScreen.listener;

public interface OnCheckDeviceListener {
    void onCheck();
}
