/*
 * Runs a keyword search with a history of recent words. search moves the word to the front of the
 * history list, keepHistory writes that list to ShareUitls as JSON and refreshes the grid, and the
 * word is then posted with the inherited params, httpClient and responseListener. initInfo turns
 * the JSON list of videos into one labelled group for the result adapter. show then switches
 * between the history, the result tab and pager, and the no-result views.
 */
package com.calralix.gztvvideo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.base.BaseActivity;
import com.calralix.gztvvideo.model.BaseLabelBean;
import com.calralix.gztvvideo.model.BaseVideo;
import com.calralix.gztvvideo.ui.adapter.FragmentMainAdapter;
import com.calralix.gztvvideo.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.calralix.gztvvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.calralix.gztvvideo.utils.ShareUitls;

import java.util.ArrayList;
import java.util.List;

/**
 * The video search: a box, the stored history words and the found videos in the result pager.
 */
public class BaseOptionActivity extends BaseActivity {
    /**
     * Layout views read by onClick, initView and show; they must be set before initView runs.
     */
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

    /**
     * Newest word first with no duplicates, because search removes a word before inserting it at
     * position 0. historyAdapter wraps this very list, so changes appear after
     * notifyDataSetChanged.
     */
    private final List<String> history = new ArrayList<>();
    /**
     * After a search this holds exactly one group, labelled with the searched word.
     */
    private final List<BaseLabelBean> results = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter;
    private FragmentMainAdapter resultAdapter;
    /**
     * The last word searched; initInfo uses it as the label of the result group.
     */
    private String word;

    /**
     * Clearing the box also returns to the history view through show(null). Deleting the history
     * stores the empty list and hides the history block.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.public_sns_topbar_right_other:
                search();
                break;
            case R.id.activity_search_delete_layout:
                fragment_store_search_Bookname.setText("");
                show(null);
                break;
            case R.id.fragment_store_search_delete_history:
                history.clear();
                keepHistory();
                break;
            case R.id.fragment_store_search_cancle:
                finish();
                break;
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_baseoption;
    }

    @Override
    public void initView() {
        // ArrayAdapter keeps a reference to the history list rather than a copy, which is why
        // keepHistory only needs to notify it.
        historyAdapter = new ArrayAdapter<>(this, R.layout.item_search_history, history);
        fragment_store_search_history_GridView.setAdapter(historyAdapter);
        // Tapping a word fills the box and searches, which also moves that word to the front of
        // the history.
        fragment_store_search_history_GridView.setOnItemClickListener((parent, view, position, id) -> {
            fragment_store_search_Bookname.setText(history.get(position));
            search();
        });
        // Only the keyboard's search action is handled; returning false for other actions lets the
        // default handling run.
        fragment_store_search_Bookname.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            search();
            return true;
        });
        RecyclerView resultView = new RecyclerView(this);
        resultView.setLayoutManager(new MyContentLinearLayoutManager(this));
        // A short tap does nothing. A long press opens VideoInfoLookActivity with the video in the
        // "baseVideo" extra.
        resultAdapter = new FragmentMainAdapter(results, this, "", new SCOnItemClickListener<BaseVideo>() {
            @Override
            public void OnItemClickListener(int position, int type, BaseVideo data) {
            }

            @Override
            public void OnItemLongClickListener(int position, int type, BaseVideo data) {
                startActivity(new Intent(activity, VideoInfoLookActivity.class).putExtra("baseVideo", data));
            }
        }, 0);
        resultView.setAdapter(resultAdapter);
        // A one-page pager whose only page is resultView, titled with the search_result string.
        activity_baseoption_viewpage_srach.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The same resultView is added every time a page is instantiated. destroyItem must
                // remove it first, because a View can have only one parent.
                container.addView(resultView);
                return resultView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.search_result);
            }
        });
        // SmartTabLayout builds its tabs from the pager's adapter, so the adapter is set before
        // this call.
        public_selection_XTabLayout_serach_result.setViewPager(activity_baseoption_viewpage_srach);
    }

    @Override
    public void initData() {
        // The "[]" default gives an empty history on first run. keepHistory then writes the list
        // back and sets the history block's visibility.
        history.addAll(gson.fromJson(ShareUitls.getString(this, "search_history", "[]"), new TypeToken<List<String>>() {
        }.getType()));
        keepHistory();
    }

    /**
     * Sends the box's word to the server and puts it first in the history; an empty box sends nothing.
     */
    private void search() {
        // Surrounding spaces are dropped; "  cats " becomes "cats".
        word = fragment_store_search_Bookname.getText().toString().trim();
        if (word.isEmpty()) {
            return;
        }
        // Example: history [a, b, c] and the word b give [b, a, c].
        history.remove(word);
        history.add(0, word);
        keepHistory();
        // The shared params object is reused, so the keyword value is replaced on each search, and
        // generateParamsJson adds the token.
        params.putExtraParams("keyword", word);
        httpClient.sendRequestRequestParams("/video/search", params.generateParamsJson(), true, responseListener);
    }

    private void keepHistory() {
        // The whole list is stored each time. The history block is hidden when the list is empty.
        ShareUitls.putString(this, "search_history", gson.toJson(history));
        historyAdapter.notifyDataSetChanged();
        public_selection_rank_serach_history.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the history (found null), the found videos or, for none, the no-result views.
     */
    private void show(List<BaseVideo> found) {
        // Examples: null shows the history only; an empty list shows the two no-result views; a
        // non-empty list shows the result tab and pager.
        int list = found != null && !found.isEmpty() ? View.VISIBLE : View.GONE;
        int none = found != null && found.isEmpty() ? View.VISIBLE : View.GONE;
        public_selection_rank_serach_layout.setVisibility(found == null ? View.VISIBLE : View.GONE);
        public_selection_XTabLayout_serach_result.setVisibility(list);
        activity_baseoption_viewpage_srach.setVisibility(list);
        public_listview_noresult_view1.setVisibility(none);
        public_listview_noresult_view2.setVisibility(none);
    }

    @Override
    public void initInfo(String json) {
        // json is the data text that HttpUtils delivers, expected here to be a JSON array of
        // videos.
        List<BaseVideo> found = gson.fromJson(json, new TypeToken<List<BaseVideo>>() {
        }.getType());
        results.clear();
        // The previous group is replaced rather than added to, so only the latest search is shown.
        results.add(new BaseLabelBean(word, 1, false, found));
        resultAdapter.notifyDataSetChanged();
        show(found);
    }
}
