/*
 * Links a RadioGroup of tab buttons to a ViewPager of fragments. The constructor builds the pager
 * adapter over the fragment list and registers itself as the group's check listener. Each of four
 * radio ids then jumps the pager to page 0 to 3. The field possition records the page last chosen,
 * so re-checking the current tab does nothing.
 */
package com.calralix.gztvvideo.ui.utils;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.ui.activity.MainActivity;
import com.calralix.gztvvideo.ui.adapter.MyFragmentPagerAdapter;
import com.calralix.gztvvideo.ui.fragment.CategoryFragment;
import com.calralix.gztvvideo.ui.view.CustomScrollViewPager;

import java.util.List;

/**
 * 功能描述：主页面的tab切换工具类
 */

public class MainFragmentTabUtils implements RadioGroup.OnCheckedChangeListener {
    private int MAXTAB;
    MainActivity activity;
    public List<Fragment> fragments;
    private FragmentManager fragmentManager;
    CustomScrollViewPager viewPager;
    public int possition;
    MyFragmentPagerAdapter pagerAdapter;
    public int currentTabIndex;
    public CategoryFragment categoryFragment;

    public MainFragmentTabUtils(int A, MainActivity activity, List<Fragment> fragments, CustomScrollViewPager mViewPager, RadioGroup radioGroup) {
        if (A == 0)
            this.activity = activity;
        // Needs at least two fragments, with the one at index 1 being a CategoryFragment;
        // otherwise this cast or lookup throws.
        categoryFragment = (CategoryFragment) fragments.get(1);
        MAXTAB = fragments.size();
        // Starts at 4, which matches no tab index from 0 to 3, so the first check of any tab
        // always switches pages.
        possition = 4;
        fragmentManager = activity.getSupportFragmentManager();
        this.fragments = fragments;
        viewPager = mViewPager;
        radioGroup.setOnCheckedChangeListener(this);
        pagerAdapter = new MyFragmentPagerAdapter(fragmentManager, fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                // Keeps up to four pages on each side alive, so with five or fewer fragments no
                // page is destroyed when switching.
                mViewPager.setOffscreenPageLimit(4);
            }
        });

    }

    private void IntentFragment(int position) {
        // Passing false jumps straight to the page without the swipe animation.
        viewPager.setCurrentItem(position, false);
        possition = position;
    }

    /**
     * 获取一个新的{@link FragmentTransaction}
     */
    private FragmentTransaction obtainFragmentTransaction() {
        return fragmentManager.beginTransaction();
    }

    /**
     * 隐藏当前的Fragment并显示指定的Fragment，用于切换
     *
     * @param idx 要显示的Fragment下标
     */
    private void showTab(int idx) {
        // 如果不隐藏当前tab，那么新的tab就会盖在旧的tab上面，出现重叠！！！
        obtainFragmentTransaction().hide(fragments.get(possition)).commitAllowingStateLoss();
        // The hide and the show are separate transactions, and allowing state loss means no
        // exception is thrown if they commit after state is saved.
        obtainFragmentTransaction().show(fragments.get(idx)).commitAllowingStateLoss();
        possition = idx;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.activity_main_1:
                if (possition != 0) {
                    IntentFragment(0);
                }
                break;
            case R.id.activity_main_2:
                if (possition != 1) {
                    IntentFragment(1);
                }
                break;
            case R.id.activity_main_3:
                if (possition != 2) {
                    IntentFragment(2);
                }
                break;
            // The ids are not numbered like the pages: activity_main_5 opens page 3. Any other id
            // is ignored.
            case R.id.activity_main_5:
                if (possition != 3) {
                    IntentFragment(3);
                }
                break;
        }

    }
}
