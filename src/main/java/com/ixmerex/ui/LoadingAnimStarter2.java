/*
 * Starts ProductListFragment3's loading animation on every pre-draw pass; returning true lets each
 * frame draw.
 */
package com.ixmerex.ui;

import android.view.ViewTreeObserver;

final class LoadingAnimStarter2 implements ViewTreeObserver.OnPreDrawListener {
	final ProductListFragment3 owner;
	LoadingAnimStarter2(ProductListFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreDraw() {
		owner.loadingAnim.start();
		return true;
	}
	
}
