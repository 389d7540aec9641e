package com.calralix.gztvvideo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.calralix.gztvvideo.base.BaseActivity;

// SKELETON (issue 11 fills it)
public class BaseOptionActivity extends BaseActivity {
    RelativeLayout public_sns_topbar_back;
    RelativeLayout public_sns_topbar_right_other;
    TextView public_sns_topbar_right_tv;
    View top_channel_layout;
    SmartTabLayout public_selection_XTabLayout;
    ViewPager activity_baseoption_viewpage;
    ViewPager activity_baseoption_viewpage_srach;
    SmartTabLayout public_selection_XTabLayout_serach_result;
    TextView public_sns_topbar_title;
    LinearLayout public_selection_rank;
    View public_sns_topbar_layout;
    View fragment_store_search;
    View public_selection_rank_serach_layout;
    RelativeLayout activity_search_delete_layout;
    EditText fragment_store_search_Bookname;
    View activity_search_delete;
    View public_selection_rank_serach_history;
    GridView fragment_store_search_history_GridView;
    View public_listview_noresult_view2;
    View public_listview_noresult_view1;

    public void onClick(View view) {
    }

    @Override
    public int initContentView() {
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }
}
