/*
 * Adapts a list to an AdapterView: the count comes from the list, each row view is inflated once
 * from getViewByRes and then reused, and getOwnView fills it for the item at that position. The
 * list is held by reference, so edits to it show after notifyDataSetChanged.
 */
package com.calralix.gztvvideo.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list: a row is inflated from getViewByRes once and filled by getOwnView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Activity activity;
    protected List<T> list;

    public BaseListAdapter(Activity activity, List<T> list) {
        this.activity = activity;
        this.list = list;
    }

    public abstract View getOwnView(int position, T bean, View convertView, ViewGroup parent);

    public abstract int getViewByRes();

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the list view adds the row itself; parent still
            // supplies the layout params.
            convertView = LayoutInflater.from(activity).inflate(getViewByRes(), parent, false);
        }
        return getOwnView(position, list.get(position), convertView, parent);
    }
}
