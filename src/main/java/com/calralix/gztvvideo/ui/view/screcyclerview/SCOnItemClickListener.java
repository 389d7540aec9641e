/*
 * Callback for tapped and long-pressed list items, passing position, type and data.
 */
package com.calralix.gztvvideo.ui.view.screcyclerview;

public interface SCOnItemClickListener<T> {
    void OnItemClickListener(int position, int type, T data);

    void OnItemLongClickListener(int position, int type, T data);
}
