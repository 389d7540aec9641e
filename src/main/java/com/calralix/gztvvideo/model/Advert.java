package com.calralix.gztvvideo.model;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calralix.gztvvideo.ui.activity.WebViewActivity;

/**
 * An ad slot; ad_type 0 is an empty slot. ad_time: seconds a pre-roll ad shows.
 */
public class Advert {
    public int ad_type;
    public String ad_image;
    public String ad_url;
    public int ad_time;

    /**
     * Shows the ad's image in the container (flag 0: filling it, as the pre-roll; 1: full width,
     * as a list slot); a tap opens the ad's link.
     */
    public void setAd(Activity activity, FrameLayout frameLayout, int flag) {
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(flag != 0);
        image.setScaleType(flag == 0 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        frameLayout.removeAllViews();
        frameLayout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                flag == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(activity).load(ad_image).into(image);
        image.setOnClickListener(v -> activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", ad_url)));
    }
}
