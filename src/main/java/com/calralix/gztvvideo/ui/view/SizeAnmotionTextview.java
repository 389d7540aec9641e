package com.calralix.gztvvideo.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * A line of tags.
 */
public class SizeAnmotionTextview extends TextView {
    public SizeAnmotionTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the tags in the colour; flag is the style, 1 (plain tags) being the one in use.
     */
    public void setMyText(List<String> tags, int flag, int color) {
        setTextColor(color);
        setText(tags == null ? "" : TextUtils.join("  ·  ", tags));
    }
}
