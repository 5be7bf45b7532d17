/*
 * Backs a spinner with a fixed string array. The position is both the item's index and its id, so
 * a selection maps straight back to the array. A recycled row view is reused when one is passed
 * in.
 */
package com.ixrerel.easytamilenglishkeyboard.sharedPreference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The language spinners' adapter: one row of text for each name.
 */
public class CustomAdapter extends BaseAdapter {
    private final Context context;
    private final String[] names;

    public CustomAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cast below needs the row's root to be a TextView, as this platform layout's is;
            // any recycled view passed in must be one too.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(names[position]);
        return convertView;
    }
}
