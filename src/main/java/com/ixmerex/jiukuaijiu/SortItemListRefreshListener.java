package com.ixmerex.jiukuaijiu;

import android.view.View;

/**
 * Opens or closes the product fragment's price filter layer.
 */
final class SortItemListRefreshListener implements View.OnClickListener
{
	final SortItemListActivity sortItemActivity;

	SortItemListRefreshListener(SortItemListActivity activity)
	{
		this.sortItemActivity = activity;
	}

	public final void onClick(View v)
	{
		this.sortItemActivity.productFragment.toggleLayer();
	}
}
