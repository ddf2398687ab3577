/*
 * Finishes the shop list activity on tap. No state is saved or cleared first.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class CloseShopListClickListener implements View.OnClickListener {
	final ShopListActivity activity;

	CloseShopListClickListener(final ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
