/*
 * Opens the item list screen for a tapped row of a ProductListFragment, passing the row index, the
 * row's title and a fixed mode of 4.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmerex.jiukuaijiu.ItemListActivity;
import com.ixmerex.model.GoodsItem;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final ProductListFragment owner;
	CategoryItemClickListener(ProductListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = new Intent(owner.getActivity(), ItemListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Subtracting one maps the list position to an index in owner.items, so position 1 sends
		// type 0 and reads item 0.
		intent.putExtra("type", position - 1);
		intent.putExtra("title", ((GoodsItem)owner.items.get(position - 1)).title);
		intent.putExtra("mode", 4);
		owner.getActivity().startActivity(intent);
	}

}
