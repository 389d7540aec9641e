package com.calralix.gztvvideo.castScreen.manager;

import com.calralix.gztvvideo.castScreen.entity.RemoteItem;

// SKELETON (issue 9 fills it)
public class ClingManager {
    private static final ClingManager INSTANCE = new ClingManager();

    public static ClingManager getInstance() {
        return INSTANCE;
    }

    public void startClingService() {
    }

    public void setRemoteItem(RemoteItem item) {
    }

    public RemoteItem getRemoteItem() {
        return null;
    }

    public RemoteItem getLocalItem() {
        return null;
    }
}
