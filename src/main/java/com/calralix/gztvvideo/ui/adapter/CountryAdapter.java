/*
 * Adapts Country objects for a Spinner with the platform's simple spinner layouts. The closed view
 * and each drop-down row both pass through show, which replaces the text ArrayAdapter would set.
 */
package com.calralix.gztvvideo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calralix.gztvvideo.model.Country;

import java.util.List;

/**
 * The country spinner's rows over the list it is given: name and area code.
 */
public class CountryAdapter extends ArrayAdapter<Country> {
    public CountryAdapter(Context context, List<Country> list) {
        super(context, android.R.layout.simple_spinner_item, list);
        // The closed view's layout goes to super, and the drop-down layout is set separately here.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return show(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return show(super.getDropDownView(position, convertView, parent), position);
    }

    private View show(View view, int position) {
        // Both platform layouts have a TextView root, so the cast in show holds. Name "France"
        // with area code 33 reads "France +33".
        Country country = getItem(position);
        ((TextView) view).setText(country.name + " +" + country.getMobile_areacode());
        return view;
    }
}
