package com.ixmerex.jiukuaijiu;

import android.view.View;

/**
 * Jumps the shop list back to its first row and hides backToTopLayout again.
 */
final class ShopListScrollTopListener implements View.OnClickListener
{
	final ShopListActivity shopActivity;

	ShopListScrollTopListener(ShopListActivity activity)
	{
		this.shopActivity = activity;
	}

	public final void onClick(View v)
	{
		this.shopActivity.shopListInner.setSelection(0);
		this.shopActivity.backToTopLayout.setVisibility(View.INVISIBLE);
	}
}
