/*
 * Pre-draw listener on the detail screen that calls start() on loadingAnimation at every pass and
 * returns true, so no draw is ever cancelled.
 */
package com.ixmerex.jiukuaijiu;

import android.view.ViewTreeObserver;

final class PreDrawStarter implements ViewTreeObserver.OnPreDrawListener {
	final ItemDetailActivity activity;

	PreDrawStarter(final ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreDraw() {
		// Starts the loading animation of the similar-price layer before each draw.
		activity.loadingAnimation.start();
		return true;
	}
}
