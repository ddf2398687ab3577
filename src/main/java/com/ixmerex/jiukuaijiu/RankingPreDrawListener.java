/*
 * Starts the loading animation whenever the observed view tree is about to draw, and always lets
 * the draw proceed.
 */
package com.ixmerex.jiukuaijiu;

import android.view.ViewTreeObserver;

final class RankingPreDrawListener implements
		ViewTreeObserver.OnPreDrawListener {
	final SearchRankingActivity activity;

	RankingPreDrawListener(final SearchRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreDraw() {
		activity.loadingAnimation.start();
		return true;
	}
}
