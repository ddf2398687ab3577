/*
 * Supplies a four-cell grid of person types, each an icon and a label. The cell whose index
 * matches the integer stored under "personid" in the shared preferences held by DataFetcher gets a
 * blue border and white text, and every other cell gets a white border and black text.
 */
package com.ixmerex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.jiukuaijiu.R;
import com.ixmerex.api.DataFetcher;

public final class GenderGridAdapter extends BaseAdapter {
    private Context context = null;
    private String[] labels = new String[]{"美女", "辣妈", "帅哥", "屌丝"};
    /**
     * Paired with labels by index; getCount reads icons while getItem and getView read labels, so
     * both arrays need the same length.
     */
    private int[] icons = new int[]{R.drawable.girl, R.drawable.mama, R.drawable.boy, R.drawable.sex};
 
    public GenderGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so highlight state
        // never carries over between cells.
        View view = LayoutInflater.from(context).inflate(R.layout.gender_item, parent, false);
        ImageView icon = (ImageView)view.findViewById(R.id.gender_item_img);
        TextView label = (TextView)view.findViewById(R.id.gender_item_txt);
        // highlight the currently selected person type
        int selectedIndex = DataFetcher.preferences.getInt("personid", 0);
        // The preference is read again on every getView call, so when the stored index changes the
        // highlight moves as soon as cells are rebuilt; with no stored value, index 0, the first
        // cell, is highlighted.
        if (position == selectedIndex) {
            label.setBackgroundResource(R.drawable.border_blue);
            label.setTextColor(Color.rgb(255, 255, 255));
        }
        else {
            label.setBackgroundResource(R.drawable.border_white);
            label.setTextColor(Color.rgb(0, 0, 0));
        }
        icon.setImageResource(icons[position]);
        label.setText(labels[position]);
        return view;
    }
}
