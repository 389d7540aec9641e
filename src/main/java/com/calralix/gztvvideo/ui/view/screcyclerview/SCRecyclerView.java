/*
 * Fires two callbacks from user scrolling. A downward drag of more than 60 pixels while the list
 * is at its top calls onRefresh. A forward scroll that leaves no room to scroll further calls
 * onLoadMore, provided the adapter has items. The refreshing and loadingMore flags block repeats
 * until the owner calls refreshComplete or loadMoreComplete. A load-more is also held back while a
 * refresh is running.
 */
package com.calralix.gztvvideo.ui.view.screcyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that asks for a refresh when pulled down at the top and for more when scrolled
 * to the end, once each until refreshComplete or loadMoreComplete.
 */
public class SCRecyclerView extends RecyclerView {
    private static final int PULL_DISTANCE = 60;
    private LoadingListener loadingListener;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * -1 means there is no press to measure from. It is set on ACTION_DOWN and reset once a
     * refresh fires, so one drag triggers at most once.
     */
    private float downY = -1;

    public SCRecyclerView(Context context) {
        super(context);
    }

    public SCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && downY >= 0 && !canScrollVertically(-1)
                && e.getY() - downY > PULL_DISTANCE && !refreshing && loadingListener != null) {
            // For example, a press at y=100 that moves to y=161 fires (61 > 60), while a move to
            // y=160 does not.
            refreshing = true;
            downY = -1;
            loadingListener.onRefresh();
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        Adapter<?> adapter = getAdapter();
        if ((dx > 0 || dy > 0) && !canScrollVertically(1) && !canScrollHorizontally(1) && adapter != null
                && adapter.getItemCount() > 0 && !loadingMore && !refreshing && loadingListener != null) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
