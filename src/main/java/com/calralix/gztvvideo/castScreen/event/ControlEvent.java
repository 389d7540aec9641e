/*
 * Carries one poll tick's results from ControlManager's background thread to subscribers;
 * ControlManager always fills both parts.
 */
package com.calralix.gztvvideo.castScreen.event;

import com.calralix.gztvvideo.castScreen.entity.AVTransportInfo;
import com.calralix.gztvvideo.castScreen.entity.RenderingControlInfo;

// Posted on EventBus with what the TV last reported.
public class ControlEvent {
    private final AVTransportInfo avtInfo;
    private final RenderingControlInfo rcInfo;

    public ControlEvent(AVTransportInfo avtInfo, RenderingControlInfo rcInfo) {
        this.avtInfo = avtInfo;
        this.rcInfo = rcInfo;
    }

    public AVTransportInfo getAvtInfo() {
        return avtInfo;
    }

    public RenderingControlInfo getRcInfo() {
        return rcInfo;
    }
}
