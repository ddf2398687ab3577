package com.ixmerex.jiukuaijiu;

import android.view.View;

/**
 * Jumps the shop list back to its first row and hides emptyLayout again.
 */
final class ShopListScrollTopListener implements View.OnClickListener
{
	final ShopListActivity shopActivity;

	ShopListScrollTopListener(ShopListActivity activity)
	{
		this.shopActivity = activity;
	}

	public final void onClick(View paramView)
	{
		this.shopActivity.shopListInner.setSelection(0);
		this.shopActivity.emptyLayout.setVisibility(View.INVISIBLE);
	}
}
