/*
 * Feeds a ListView rows of an icon and a title taken at the same index from two parallel arrays.
 * The row count comes from titles alone, so icons must be at least as long; an item is its title
 * and its id is its position.
 */
package com.evroza.postercreatorapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.postercreatorapp.R;

public class NavDrawerListAdapter extends BaseAdapter {

    private Context context;
    private int[] icons;
    private String[] titles;

    public NavDrawerListAdapter(Context context, int[] icons, String[] titles) {
        this.context = context;
        this.icons = icons;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its icon and text are reset, so every row
        // must set both.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(icons[position]);
        ((TextView) convertView.findViewById(R.id.title)).setText(titles[position]);
        return convertView;
    }
}
