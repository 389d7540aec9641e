/*
 * Carries one isFinish flag, set by its only constructor.
 */
package com.calralix.gztvvideo.eventbus;

public class LoginRefreshShelf {
    public boolean isFinish;

    public LoginRefreshShelf(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
