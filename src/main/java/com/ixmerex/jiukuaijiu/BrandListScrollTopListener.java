/*
 * Jumps the brand list to its first row and hides backToTopLayout, which onScrollIdle shows again
 * once the list rests.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class BrandListScrollTopListener implements View.OnClickListener
{
	final BrandListActivity brandActivity;

	BrandListScrollTopListener(BrandListActivity activity)
	{
		this.brandActivity = activity;
	}

	public final void onClick(View v)
	{
		this.brandActivity.listView.setSelection(0);
		this.brandActivity.backToTopLayout.setVisibility(View.INVISIBLE);
	}
}
