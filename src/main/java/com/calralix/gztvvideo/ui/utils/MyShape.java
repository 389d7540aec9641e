/*
 * Builds GradientDrawable backgrounds with rounded corners, a fill and an optional stroke. The
 * Context overloads turn radius and stroke width into pixels with ImageUtil.dp2px and look up
 * colour resources through ContextCompat. Every method except the per-corner one funnels into
 * setMyshape(int, int). Colours passed as plain ints to setMyshape and the stroke methods are ARGB
 * values, not resource ids.
 */
package com.calralix.gztvvideo.ui.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.calralix.gztvvideo.R;

/**
 * Rounded backgrounds. Radii given with a Context are in dp; without one, in pixels.
 */
public class MyShape {
    public static GradientDrawable setMyshape(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // setCornerRadius gives all four corners the same radius.
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static GradientDrawable setMyCustomizeShape(Context context, int radius, int colorRes) {
        return setMyshape(ImageUtil.dp2px(context, radius), ContextCompat.getColor(context, colorRes));
    }

    /**
     * Style 16 is the grey (disabled) look, 17 the main colour.
     */
    public static GradientDrawable setMyshapeMineStroke(Context context, int radius, int style) {
        // Any style other than 17, not just 16, gives the grey fill.
        return setMyCustomizeShape(context, radius, style == 17 ? R.color.maincolor : R.color.gray_3f);
    }

    public static GradientDrawable setMyshapeStroke(Context context, int radius, int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable drawable = setMyshape(ImageUtil.dp2px(context, radius), fillColor);
        drawable.setStroke(ImageUtil.dp2px(context, strokeWidth), strokeColor);
        return drawable;
    }

    public static GradientDrawable setMyshapeStroke2(Context context, int radius, int strokeWidth, int strokeColor, int fillColor) {
        // Returns the same drawable setMyshapeStroke would for the same arguments.
        return setMyshapeStroke(context, radius, strokeWidth, strokeColor, fillColor);
    }

    /**
     * Corner radii in pixels (top left, top right, bottom right, bottom left), a stroke in pixels.
     */
    public static GradientDrawable setMyshape(Context context, int topLeft, int topRight, int bottomRight, int bottomLeft, int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        // GradientDrawable takes eight values, an x and a y radius for each corner, so each radius
        // is written twice to make the corner circular; for example (8, 8, 0, 0) rounds only the
        // top two corners.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }
}
