package com.ixmerex.jiukuaijiu;

import android.view.View;

/**
 * Opens or closes the product fragment's price filter layer.
 */
final class SortItemListFilterListener implements View.OnClickListener
{
	final SortItemListActivity sortItemActivity;

	SortItemListFilterListener(SortItemListActivity activity)
	{
		this.sortItemActivity = activity;
	}

	public final void onClick(View v)
	{
		this.sortItemActivity.productFragment.toggleLayer();
	}
}
