/*
 * Opens ItemListActivity for the type of the item at a stored position in a RecommendAdapter's
 * list.
 */
package com.ixmerex.adapter;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.ItemListActivity;
import com.ixmerex.model.GoodsItem;

final class RecommendMoreClickListener implements View.OnClickListener
{
	final RecommendAdapter owner;
	private final int position;
    RecommendMoreClickListener(RecommendAdapter adapter, int index)
    {
		owner = adapter;
        position = index;
    }

    @Override
    public final void onClick(View view)
    {
    	
    	Intent intent = new Intent(owner.context, ItemListActivity.class);
		intent.putExtra("title", "更多推荐");
		intent.putExtra("mode", 16);
		// The type text is parsed when clicked, and a null or non-numeric value makes
		// Integer.valueOf throw; the item is whatever sits at this index in the adapter's list at
		// that moment.
		intent.putExtra("type", Integer.valueOf(((GoodsItem)owner.items.get(position)).type));
		owner.context.startActivity(intent);
    }
}
