package com.calralix.gztvvideo.ui.dialog;

import androidx.fragment.app.DialogFragment;

import com.calralix.gztvvideo.castScreen.listener.OnCheckDeviceListener;

// SKELETON (issue 9 fills it)
public class VideoFindDeviceDialogFragment extends DialogFragment {
    public void setOnCheckDevice(OnCheckDeviceListener listener) {
    }
}
