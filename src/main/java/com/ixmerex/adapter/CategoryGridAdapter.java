/*
 * Supplies a fixed grid of nine category cells to an AdapterView, each cell an icon drawable
 * paired with a text label; the data never changes after construction and nothing is loaded from
 * outside.
 */
package com.ixmerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.jiukuaijiu.R;

public final class CategoryGridAdapter extends BaseAdapter {
    private Context context = null;
    private String[] labels = new String[]{"全部", "女装", "男装", "鞋包", "配饰", "美妆", "美食", "数码", "更多"};
    /**
     * Parallel to labels: index i of each array forms one cell, so both arrays must keep the same
     * length and order, because getCount follows icons while getView and getItem index labels with
     * the same position.
     */
    private int[] icons = new int[]{R.drawable.index_middle_1, R.drawable.index_middle_2, R.drawable.index_middle_3, R.drawable.index_middle_4, R.drawable.index_middle_5, R.drawable.index_middle_6, R.drawable.index_middle_7, R.drawable.index_middle_8, R.drawable.index_middle_9};
 
    public CategoryGridAdapter(Context context) {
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
        // The position serves as the id, and it stays stable because both arrays are fixed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false);
        ImageView icon = (ImageView)view.findViewById(R.id.gender_item_img);
        TextView label = (TextView)view.findViewById(R.id.gender_item_txt);
        icon.setImageResource(icons[position]);
        label.setText(labels[position]);
        return view;
    }
}
