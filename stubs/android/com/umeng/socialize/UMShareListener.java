package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

// STAND-IN (UMeng share SDK): hears how a share ended.
public interface UMShareListener {
    void onError(SHARE_MEDIA platform, Throwable t);
}
