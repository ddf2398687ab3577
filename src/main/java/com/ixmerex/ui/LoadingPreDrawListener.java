/*
 * Starts the owner's loading animation before each draw and returns true so the draw still goes
 * ahead.
 */
package com.ixmerex.ui;

import android.view.ViewTreeObserver;

final class LoadingPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final MainFragment owner;
	
	LoadingPreDrawListener(MainFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onPreDraw() {
		owner.loadingAnim.start();
		return true;
	}
}
