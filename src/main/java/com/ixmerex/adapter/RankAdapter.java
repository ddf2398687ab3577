/*
 * Shows a ranked list of text entries, numbering each row from 1 by its position and colouring the
 * top three numbers red.
 */
package com.ixmerex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmerex.jiukuaijiu.R;

import java.util.List;

public final class RankAdapter extends BaseAdapter {
    private Context context = null;
    public List items = null;

    public RankAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.category_rank_item, null);
        TextView rank = (TextView)convertView.findViewById(R.id.category_rank_item_skill);
        TextView brand = (TextView)convertView.findViewById(R.id.category_rank_item_title);
        // The rank follows list position only, so position 0 shows 1; the colour below is set in
        // both cases because a recycled row may still be red from a top-three position.
        rank.setText("" + (position + 1));
        // the top three ranks are shown in red
        if (position + 1 <= 3)
            rank.setTextColor(Color.RED);
        else
            rank.setTextColor(Color.BLACK);
        // Each entry must be a CharSequence such as a String; any other type fails this cast with
        // a ClassCastException.
        brand.setText((CharSequence)items.get(position));
        return convertView;
    }
}
