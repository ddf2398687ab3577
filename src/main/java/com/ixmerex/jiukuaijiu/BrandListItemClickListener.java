/*
 * Opens the item list screen for a tapped brand row, passing the brand's index, its name and a
 * fixed mode of 4.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmerex.model.Brand;

final class BrandListItemClickListener implements AdapterView.OnItemClickListener
{
	final BrandListActivity brandActivity;

	BrandListItemClickListener(BrandListActivity activity)
	{
		this.brandActivity = activity;
	}

	public final void onItemClick(AdapterView parent, View view,
			int position, long id)
	{
		Intent intent = new Intent(brandActivity, ItemListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Position 0 is the list header
		intent.putExtra("type", position-1);
		// Example: tapping the first brand row gives position 1, so type is 0 and the title comes
		// from items.get(0).
		intent.putExtra("title",
				((Brand) brandActivity.items.get(position-1)).name);
		intent.putExtra("mode", 4);
		this.brandActivity.startActivity(intent);
	}
}
