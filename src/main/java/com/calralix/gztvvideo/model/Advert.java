package com.calralix.gztvvideo.model;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * An ad slot; ad_type 0 is an empty slot.
 */
public class Advert {
    public int ad_type;
    public String ad_image;
    public String ad_url;
    public int ad_time;

    public void setAd(Activity activity, FrameLayout frameLayout, int flag) {
    }
}
