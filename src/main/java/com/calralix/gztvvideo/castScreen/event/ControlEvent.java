package com.calralix.gztvvideo.castScreen.event;

import com.calralix.gztvvideo.castScreen.entity.AVTransportInfo;
import com.calralix.gztvvideo.castScreen.entity.RenderingControlInfo;

// SKELETON (issue 9 fills it)
public class ControlEvent {
    public AVTransportInfo getAvtInfo() {
        return null;
    }

    public RenderingControlInfo getRcInfo() {
        return null;
    }
}
