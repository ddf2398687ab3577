/*
 * Click handler that finishes the brand list activity, so tapping its view closes that screen.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class BrandListCloseListener implements View.OnClickListener
{
	final BrandListActivity brandActivity;

	BrandListCloseListener(BrandListActivity activity)
	{
		this.brandActivity = activity;
	}

	public final void onClick(View v)
	{
		this.brandActivity.finish();
	}
}
