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

	/**
	 * Tapping row 3 sends type 2 and the title of items.get(2). Mode 4 is fixed for every brand
	 * row.
	 */
	public final void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong)
	{
		Intent localIntent = new Intent(brandActivity, ItemListActivity.class);
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Position 0 is the list header
		localIntent.putExtra("type", paramInt-1);
		localIntent.putExtra("title",
				((Brand) brandActivity.items.get(paramInt-1)).name);
		localIntent.putExtra("mode", 4);
		this.brandActivity.startActivity(localIntent);
	}
}
