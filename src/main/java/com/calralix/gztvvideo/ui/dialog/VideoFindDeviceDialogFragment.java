/*
 * Lists cast devices held by the DeviceManager singleton in a dialog fragment. onCreateView
 * inflates the list, registers refresh with DeviceManager and fills the list once; onDestroyView
 * unregisters it. Tapping a row makes that device current and then tells the optional
 * OnCheckDeviceListener. The help link posts an IntoTouping event on the default EventBus.
 */
package com.calralix.gztvvideo.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.castScreen.entity.ClingDevice;
import com.calralix.gztvvideo.castScreen.listener.OnCheckDeviceListener;
import com.calralix.gztvvideo.castScreen.manager.DeviceManager;
import com.calralix.gztvvideo.eventbus.IntoTouping;

import org.greenrobot.eventbus.EventBus;

/**
 * The cast devices found, refreshed as more are found; a tap makes one current.
 */
public class VideoFindDeviceDialogFragment extends DialogFragment {
    private OnCheckDeviceListener onCheckDeviceListener;
    private LinearLayout list;
    /**
     * This one Runnable instance is passed to both addListener and removeListener. Two separate
     * evaluations of this::showDevices need not give the same object.
     */
    private final Runnable refresh = this::showDevices;

    public void setOnCheckDevice(OnCheckDeviceListener listener) {
        onCheckDeviceListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_find_device, container, false);
        list = view.findViewById(R.id.dialog_find_device_list);
        view.findViewById(R.id.dialog_find_device_help).setOnClickListener(v -> EventBus.getDefault().post(new IntoTouping()));
        DeviceManager.getInstance().addListener(refresh);
        // Filled once now for the devices already known; later changes come through refresh.
        showDevices();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, so DeviceManager stops calling showDevices on a list
        // that is no longer shown.
        DeviceManager.getInstance().removeListener(refresh);
        super.onDestroyView();
    }

    private void showDevices() {
        // The rows are rebuilt from scratch on every call, so they always mirror getDevices as it
        // is now.
        list.removeAllViews();
        for (ClingDevice device : DeviceManager.getInstance().getDevices()) {
            TextView row = new TextView(getContext());
            // These are raw pixels, not dp.
            row.setPadding(0, 30, 0, 30);
            row.setText(device.name);
            row.setOnClickListener(v -> {
                // The current device is set before onCheck runs, so the listener can read it from
                // DeviceManager.
                DeviceManager.getInstance().setCurrClingDevice(device);
                if (onCheckDeviceListener != null) {
                    onCheckDeviceListener.onCheck();
                }
            });
            list.addView(row);
        }
    }
}
