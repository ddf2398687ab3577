/*
 * Shows the label of each SortableItem in a list, with an optional cap of eight rows controlled by
 * the limited flag.
 */
package com.ixmerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmerex.model.SortableItem;
import com.ixmerex.jiukuaijiu.R;

import java.util.List;

public final class LimitedListAdapter extends BaseAdapter {
    private Context context = null;
    private List items = null;
    /**
     * 1 means capped; resetLimit sets it to 0, which shows the whole list.
     */
    private int limited = 0;

    public LimitedListAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }
    
    public void resetLimit() {
        limited = 0;
    }

    @Override
    public int getCount() {
        // when limited, show at most 8 entries
        if (limited == 1) {
            // For example, 12 items show as 8 rows and 5 items stay 5.
            return items.size() > 8 ? 8 : items.size();
        }
        else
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
        // A recycled row is reused as it is; only its label text is replaced, looked up through
        // findViewById on each call.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.limited_list_item, null);
        ((TextView)convertView.findViewById(R.id.limited_list_item_txt)).setText(((SortableItem)items.get(position)).label);
        return convertView;
    }
}
