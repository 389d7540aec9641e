/*
 * Callbacks an implementing page receives: play state changes, progress times, full-screen and
 * visibility switches, and option or source changes.
 */
package com.calralix.gztvvideo.model;

/**
 * What the player reports to its page.
 */
public interface JzvdStdSetInterface {
    void changeOption();

    void changeSource();

    void jzvdUiINVISIBLE(boolean invisible);

    void onStateAutoComplete();

    void onStatePause();

    void onStatePlaying();

    void progrssTime(long time);

    void set();

    void setScreenFullscreen(boolean fullscreen);

    void onStatePreparingPlaying();
}
