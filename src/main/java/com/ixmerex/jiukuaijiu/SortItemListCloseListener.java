/*
 * Click handler that finishes the sort item list activity, closing that screen when its view is
 * tapped.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class SortItemListCloseListener implements View.OnClickListener
{
	final SortItemListActivity sortItemActivity;

	SortItemListCloseListener(SortItemListActivity activity)
	{
		this.sortItemActivity = activity;
	}

	public final void onClick(View v)
	{
		this.sortItemActivity.finish();
	}
}
