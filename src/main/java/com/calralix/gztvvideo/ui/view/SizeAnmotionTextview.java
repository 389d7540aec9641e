package com.calralix.gztvvideo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

// SKELETON (issue 6 fills it)
public class SizeAnmotionTextview extends TextView {
    public SizeAnmotionTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyText(List<String> tags, int flag, int color) {
    }
}
