/*
 * Gives subclasses one fixed start-up order: Gson, the HTTP client and ReaderParams are made
 * first, initContentView then returns the layout, the window flags its settings ask for are added,
 * the layout is set and bound, and the title is filled. EventBus registration happens before
 * initView and initData run, and onDestroy undoes it.
 */
package com.calralix.gztvvideo.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.net.HttpUtils;
import com.calralix.gztvvideo.net.ReaderParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * The screens' base: sets the layout from initContentView, binds it with ButterKnife, then runs
 * initView and initData; answers to responseListener reach initInfo.
 */
public abstract class BaseActivity extends FragmentActivity {
    public FragmentActivity activity;
    public ReaderParams params;
    public Gson gson;
    public HttpUtils httpClient;
    public long lastClickTime;
    public boolean needsTitle;
    public int titleResId;
    public Intent intent;
    public String url;
    public int requestType;
    public TextView titleView;
    public int notchHeight;
    public int statusBarHeight;
    public boolean isVideoPage;
    public boolean keepScreenOn;
    private boolean registered;

    /**
     * Passes a successful response body unchanged to the subclass's initInfo.
     */
    public HttpUtils.ResponseListener responseListener = new HttpUtils.ResponseListener() {
        @Override
        public void onResponse(String response) {
            initInfo(response);
        }

        @Override
        public void onErrorResponse(String error) {
        }
    };

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initInfo(String json);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        intent = getIntent();
        gson = HttpUtils.getGson();
        httpClient = HttpUtils.getInstance(this);
        params = new ReaderParams(this);
        // initContentView runs before the window flags, setContentView and the title step, so
        // subclasses set isVideoPage, keepScreenOn, needsTitle and titleResId there or in field
        // initializers; setting them in initView is too late to take effect.
        int layout = initContentView();
        if (isVideoPage) {
            // The content runs under a translucent status bar; the page makes room for it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Looks up the platform's status bar height resource; when the lookup returns id 0 the
            // height stays 0.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            // Cutout insets are read only on Android 10 and up; on older versions notchHeight
            // stays 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                DisplayCutout cutout = getWindowManager().getDefaultDisplay().getCutout();
                notchHeight = cutout == null ? 0 : cutout.getSafeInsetTop();
            }
        }
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setContentView(layout);
        // Binding must follow setContentView, because ButterKnife finds the views in the layout
        // just set.
        ButterKnife.bind(this);
        if (needsTitle) {
            titleView = findViewById(R.id.public_sns_topbar_title);
            // A titleResId of 0 keeps the layout's own text, and a layout without that id leaves
            // titleView null.
            if (titleView != null && titleResId != 0) {
                titleView.setText(titleResId);
            }
        }
        // EventBus.register throws for a class with no @Subscribe method, so registration happens
        // only when one exists; registered records it for onDestroy.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
            registered = true;
        }
        initView();
        initData();
    }

    private boolean hasSubscriber() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when onCreate registered, so screens without subscribers never call
        // unregister.
        if (registered) {
            EventBus.getDefault().unregister(this);
            registered = false;
        }
    }
}
