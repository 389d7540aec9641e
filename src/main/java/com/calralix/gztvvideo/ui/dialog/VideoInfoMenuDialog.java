/*
 * Side-panel menu for the player screen, built in initView from flag. Flags 1 and 2 fill a
 * VideoInfoOptionIAdapter list over chapters or sources. Flag 0 adds a text row for each speed
 * plus a cast row. Flag 3 fills the same options container with cast devices for as long as the
 * dialog is started. The chosen speed lives in the page's videoInfoMenuDialogSpeed, so it outlasts
 * the dialog and shows red when the menu opens again.
 */
package com.calralix.gztvvideo.ui.dialog;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.base.BaseDialog;
import com.calralix.gztvvideo.castScreen.entity.ClingDevice;
import com.calralix.gztvvideo.castScreen.listener.OnCheckDeviceListener;
import com.calralix.gztvvideo.castScreen.manager.DeviceManager;
import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.model.VideoInfoBeen;
import com.calralix.gztvvideo.model.VideoInfoMenuDialogSpeed;
import com.calralix.gztvvideo.ui.activity.VideoInfoLookActivity;
import com.calralix.gztvvideo.ui.adapter.VideoInfoOptionIAdapter;
import com.calralix.gztvvideo.ui.utils.ImageUtil;
import com.calralix.gztvvideo.ui.view.jzvideo.MyJzvdStd;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCRecyclerView;

/**
 * The player's right-side menu. Flag 0: the full-screen menu (speeds, casting), 1: chapters,
 * 2: sources, 3: the cast devices found so far.
 */
public class VideoInfoMenuDialog extends BaseDialog {
    /**
     * Offered in this order; float-to-string labels read "0.5x", "0.75x", "1.0x", "2.0x".
     */
    private static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    /**
     * Typed reference to the page, needed for its videoInfoMenuDialogSpeed field and its
     * setDeviceDialog method.
     */
    private final VideoInfoLookActivity page;
    private final int flag;
    private MyJzvdStd jzvdStd;
    private BaseVideo baseVideo;
    private VideoInfoBeen videoInfoBeen;
    private OnCheckDeviceListener onCheckDeviceListener;
    private LinearLayout options;
    /**
     * One Runnable kept for both addListener and removeListener, so removal gets the same object
     * that was added.
     */
    private final Runnable showDevices = this::showDevices;

    public VideoInfoMenuDialog(VideoInfoLookActivity activity, MyJzvdStd jzvdStd, BaseVideo baseVideo, VideoInfoBeen videoInfoBeen, int flag, String title) {
        // Menus built only through the shorter constructor leave jzvdStd, baseVideo and
        // videoInfoBeen null. Flags 0, 1 and 2 read them, so those flags need this constructor.
        this(activity, flag, title);
        this.jzvdStd = jzvdStd;
        this.baseVideo = baseVideo;
        this.videoInfoBeen = videoInfoBeen;
    }

    public VideoInfoMenuDialog(VideoInfoLookActivity activity, int flag, String title) {
        super(activity);
        this.activity = page = activity;
        this.flag = flag;
        this.title = title;
        menuStyle = flag;
        bottomPosition = false;
        showTitleBar = true;
    }

    public void setOnCheckDeviceListener(OnCheckDeviceListener listener) {
        onCheckDeviceListener = listener;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_videoinfo_menu;
    }

    @Override
    public void initView() {
        // A 320 dp wide panel, converted to pixels, at full height.
        getWindow().setLayout(ImageUtil.dp2px(activity, 320), ViewGroup.LayoutParams.MATCH_PARENT);
        options = findViewById(R.id.dialog_videoinfo_menu_options);
        // The side panel is dark: its title bar is white.
        ((TextView) findViewById(R.id.dialog_videoinfo_buttom_title)).setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.dialog_videoinfo_buttom_close_layout)).setTextColor(Color.WHITE);
        if (flag == 1 || flag == 2) {
            SCRecyclerView list = findViewById(R.id.dialog_videoinfo_menu_list);
            setupListWithMargin(list, false, RecyclerView.VERTICAL, 3);
            // Flag 2 is passed on as 3, the mode the bottom dialog also uses for sources.
            list.setAdapter(new VideoInfoOptionIAdapter(true, this, activity, flag == 1 ? 1 : 3, baseVideo,
                    flag == 1 ? videoInfoBeen.info.videos : videoInfoBeen.info.source, 0));
        } else if (flag == 0) {
            // Created lazily on the page, so the first menu shows that object's initial speed.
            if (page.videoInfoMenuDialogSpeed == null) {
                page.videoInfoMenuDialogSpeed = new VideoInfoMenuDialogSpeed();
            }
            for (float speed : SPEEDS) {
                // The stored speed is written here only from SPEEDS, so exact float equality finds
                // the chosen row.
                addOption(speed + "x", speed == page.videoInfoMenuDialogSpeed.speed, v -> {
                    // The choice is stored before it is applied, so the next menu marks it even
                    // when the player could not take it yet.
                    page.videoInfoMenuDialogSpeed.speed = speed;
                    // The player has a media interface only once it has started.
                    if (jzvdStd.mediaInterface != null) {
                        jzvdStd.mediaInterface.setSpeed(speed);
                    }
                    dismiss();
                });
            }
            // The menu is closed first; the page then opens its device dialog.
            addOption(getContext().getString(R.string.dialog_menu_cast), false, v -> {
                dismiss();
                page.setDeviceDialog();
            });
        }
    }

    // The device list follows the search while the dialog shows; it is shown again on reuse.
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the dialog is shown, so a reused device menu registers again and
        // rebuilds the list.
        if (flag == 3) {
            DeviceManager.getInstance().addListener(showDevices);
            showDevices();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Called for every flag, though only flag 3 registers in onStart.
        DeviceManager.getInstance().removeListener(showDevices);
    }

    private void showDevices() {
        options.removeAllViews();
        for (ClingDevice device : DeviceManager.getInstance().getDevices()) {
            // The current device is found by reference equality and drawn red.
            addOption(device.name, device == DeviceManager.getInstance().getCurrClingDevice(), v -> {
                // Made current before onCheck, so the listener can read it from DeviceManager.
                DeviceManager.getInstance().setCurrClingDevice(device);
                onCheckDeviceListener.onCheck();
            });
        }
    }

    private void addOption(String text, boolean checked, View.OnClickListener onClick) {
        TextView option = new TextView(getContext());
        option.setText(text);
        option.setTextColor(ContextCompat.getColor(getContext(), checked ? R.color.red : R.color.white));
        // 12 dp of vertical padding, converted to pixels for setPadding.
        int padding = ImageUtil.dp2px(getContext(), 12);
        option.setPadding(0, padding, 0, padding);
        option.setOnClickListener(onClick);
        options.addView(option);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String data) {
    }
}
