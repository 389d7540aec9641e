/*
 * Carries a code string and an isLogin flag, both set by the constructor.
 */
package com.calralix.gztvvideo.eventbus;

public class WeChatLoginRefresh {
    public String code;
    public boolean isLogin;

    public WeChatLoginRefresh(String code, boolean isLogin) {
        this.code = code;
        this.isLogin = isLogin;
    }
}
