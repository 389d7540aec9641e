/*
 * Extends jzvd's standard player for the video page. init adds a full-size overlay frame holding
 * the trial and ad layout, and three text buttons placed in jzvd's bottom bar. Clicks on those
 * buttons, fullscreen switches, control visibility, progress and playback states are forwarded to
 * the JzvdStdSetInterface the page sets. The state forwards skip a null listener but onClick does
 * not, so setJzvdStdSetInterface must run before the user can tap a control. Which buttons show
 * depends on the fullscreen flag and the VideoInfoBeen passed to setVideo.
 */
package com.calralix.gztvvideo.ui.view.jzvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.model.JzvdStdSetInterface;
import com.calralix.gztvvideo.model.VideoInfoBeen;

/**
 * The video page's player: jzvd's standard player that reports its states, progress and screen
 * changes to the page, with chapter, source and "set" controls added to jzvd's bottom bar and a
 * frame over the picture for the trial prompt and the pre-roll ad.
 */
public class MyJzvdStd extends JzvdStd {
    /**
     * Kept in step by setScreenFullscreen and setScreenNormal; showControls and backPress2 read
     * it.
     */
    public boolean ScreenFullscreen;
    // The last reported position in ms.
    public long current_time;
    public FrameLayout activity_videoinfolook_FrameLayout;
    private JzvdStdSetInterface jzvdStdSetInterface;
    private TextView optionView, sourceView, setView;
    private VideoInfoBeen videoInfoBeen;

    // jzvd leaves a copy in the page while it shows full screen.
    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // super.init builds jzvd's views, including the bottomContainer and fullscreenButton that
        // addControl needs, so it must run first.
        super.init(context);
        activity_videoinfolook_FrameLayout = new FrameLayout(context);
        // Added after jzvd's own views, so the overlay draws above the picture.
        addView(activity_videoinfolook_FrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.item_videotrytosee, activity_videoinfolook_FrameLayout, true);
        optionView = addControl(R.string.activity_videoinfo_seleteoption);
        sourceView = addControl(R.string.activity_videoinfo_exchangesource);
        // showControls never hides the set control, unlike the other two.
        setView = addControl(R.string.video_set);
    }

    /**
     * A text control in jzvd's bottom bar, before its fullscreen button.
     */
    private TextView addControl(int text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setGravity(Gravity.CENTER);
        // The padding is in pixels, not dp.
        view.setPadding(12, 0, 12, 0);
        view.setOnClickListener(this);
        // The cast needs jzvd's bottomContainer to be a LinearLayout. Each new control goes in
        // just before fullscreenButton, so the three end up in the order they were added.
        LinearLayout bar = (LinearLayout) bottomContainer;
        bar.addView(view, bar.indexOfChild(fullscreenButton), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onClick(View v) {
        // The added controls are matched by identity; any other click goes to jzvd's own handling.
        if (v == optionView) {
            jzvdStdSetInterface.changeOption();
        } else if (v == sourceView) {
            jzvdStdSetInterface.changeSource();
        } else if (v == setView) {
            jzvdStdSetInterface.set();
        } else {
            super.onClick(v);
        }
    }

    public void setJzvdStdSetInterface(JzvdStdSetInterface jzvdStdSetInterface) {
        this.jzvdStdSetInterface = jzvdStdSetInterface;
    }

    public void setVideo(VideoInfoBeen videoInfoBeen) {
        this.videoInfoBeen = videoInfoBeen;
        // A new VideoInfoBeen can change which controls apply, so visibility is worked out again
        // at once.
        showControls();
    }

    public void setVideo(BaseVideo baseVideo) {
        showControls();
    }

    /**
     * Chapters and sources are offered in full screen only, and only when there is a choice.
     */
    private void showControls() {
        // For example, two chapters and one source in full screen show the chapter control and
        // hide the source one, and in normal screen both are hidden; a non-null videoInfoBeen must
        // have a non-null info.
        boolean chapters = videoInfoBeen != null && videoInfoBeen.info.videos != null && videoInfoBeen.info.videos.size() > 1;
        boolean sources = videoInfoBeen != null && videoInfoBeen.info.source != null && videoInfoBeen.info.source.size() > 1;
        optionView.setVisibility(ScreenFullscreen && chapters ? VISIBLE : GONE);
        sourceView.setVisibility(ScreenFullscreen && sources ? VISIBLE : GONE);
    }

    /**
     * Leaves full screen, else closes the page.
     */
    public void backPress2() {
        if (ScreenFullscreen) {
            gotoNormalScreen();
        } else {
            // scanForActivity follows the context's wrappers to the Activity that hosts the
            // player.
            JZUtils.scanForActivity(getContext()).finish();
        }
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // super runs first, so jzvd has finished the switch before the flag is updated and the
        // page is told.
        screenChanged(true);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        screenChanged(false);
    }

    private void screenChanged(boolean fullscreen) {
        ScreenFullscreen = fullscreen;
        // showControls dereferences optionView, so it is called only once init has created the
        // controls.
        if (optionView != null) {
            showControls();
        }
        if (jzvdStdSetInterface != null) {
            jzvdStdSetInterface.setScreenFullscreen(fullscreen);
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        if (jzvdStdSetInterface != null) {
            // The page gets true whenever jzvd hides its bottom bar, so the overlay can follow the
            // controls' visibility.
            jzvdStdSetInterface.jzvdUiINVISIBLE(bottomCon != VISIBLE);
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // Stored before notifying, so a listener that reads current_time sees this position.
        current_time = position;
        if (jzvdStdSetInterface != null) {
            jzvdStdSetInterface.progrssTime(position);
        }
    }

    @Override
    public void onStatePreparingPlaying() {
        // Each state callback lets jzvd update its own UI first and then tells the page.
        super.onStatePreparingPlaying();
        if (jzvdStdSetInterface != null) {
            jzvdStdSetInterface.onStatePreparingPlaying();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (jzvdStdSetInterface != null) {
            jzvdStdSetInterface.onStatePlaying();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (jzvdStdSetInterface != null) {
            jzvdStdSetInterface.onStatePause();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (jzvdStdSetInterface != null) {
            jzvdStdSetInterface.onStateAutoComplete();
        }
    }
}
