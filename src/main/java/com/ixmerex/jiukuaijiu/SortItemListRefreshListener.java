package com.ixmerex.jiukuaijiu;

import android.view.View;

/**
 * Hands the refresh to the product fragment.
 */
final class SortItemListRefreshListener implements View.OnClickListener
{
	final SortItemListActivity sortItemActivity;

	SortItemListRefreshListener(SortItemListActivity activity)
	{
		this.sortItemActivity = activity;
	}

	public final void onClick(View paramView)
	{
		this.sortItemActivity.productFragment.refresh();
	}
}
