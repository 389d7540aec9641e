package com.calralix.gztvvideo.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.calralix.gztvvideo.model.Country;

import java.util.List;

// SKELETON (issue 4 fills it)
public class CountryAdapter extends ArrayAdapter<Country> {
    public CountryAdapter(Context context, List<Country> list) {
        super(context, android.R.layout.simple_spinner_item, list);
    }
}
