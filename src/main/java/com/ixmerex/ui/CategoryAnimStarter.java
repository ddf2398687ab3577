/*
 * Starts the owning fragment's looping loading animation on every pre-draw pass; returning true
 * lets each frame draw.
 */
package com.ixmerex.ui;

import android.view.ViewTreeObserver;

final class CategoryAnimStarter implements ViewTreeObserver.OnPreDrawListener {
	final CategoryProductFragment owner;
	CategoryAnimStarter(CategoryProductFragment owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreDraw() {
		owner.loadingAnim.start();
		return true;
	}
}
