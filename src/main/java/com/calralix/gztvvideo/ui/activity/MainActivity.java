/*
 * Builds one CategoryFragment page per entry in CHANNELS, hands the pages with the pager and radio
 * group to MainFragmentTabUtils, and checks the first tab. initData asks /app/config without an
 * error toast, and initInfo stores the reply through HelpLink.keep.
 */
package com.calralix.gztvvideo.ui.activity;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.base.BaseActivity;
import com.calralix.gztvvideo.model.HelpLink;
import com.calralix.gztvvideo.ui.fragment.CategoryFragment;
import com.calralix.gztvvideo.ui.utils.MainFragmentTabUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a channel page per bottom tab; fetches the app config at start.
 */
public class MainActivity extends BaseActivity {
    // Set while the main screen lives.
    public static MainActivity activity;
    // The channel of each tab's page, in tab order.
    private static final int[] CHANNELS = {1, 2, 3, 5};

    @Override
    public int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The static reference is set here and cleared in onDestroy.
        activity = this;
        List<Fragment> fragments = new ArrayList<>();
        for (int channel : CHANNELS) {
            fragments.add(CategoryFragment.newInstance(channel));
        }
        RadioGroup radioGroup = findViewById(R.id.activity_main_RadioGroup);
        new MainFragmentTabUtils(0, this, fragments, findViewById(R.id.activity_main_viewpager), radioGroup);
        radioGroup.check(R.id.activity_main_1);
    }

    @Override
    public void initData() {
        // showError is false, so a failed config request shows no toast.
        httpClient.sendRequestRequestParams("/app/config", params.generateParamsJson(), false, responseListener);
    }

    @Override
    public void initInfo(String json) {
        HelpLink.keep(this, json);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static field does not keep a destroyed screen alive.
        activity = null;
    }
}
