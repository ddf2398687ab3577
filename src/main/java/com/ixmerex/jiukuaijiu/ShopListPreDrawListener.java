/*
 * Starts the shop list's loading animation whenever the observed view tree is about to draw, never
 * cancelling the draw.
 */
package com.ixmerex.jiukuaijiu;

import android.view.ViewTreeObserver;

final class ShopListPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final ShopListActivity activity;

	ShopListPreDrawListener(final ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreDraw() {
		activity.loadingAnimation.start();
		return true;
	}
}
