package com.umeng.socialize.bean;

// STAND-IN (UMeng share SDK): the platforms the app signs in or shares with.
public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, QZONE
}
