package com.alnolio;

import android.view.View;
import android.view.animation.Animation;

final class LoadMoreListViewSwapAnimationListener implements Animation.AnimationListener {

	final NFLoadMoreListView listView;

	LoadMoreListViewSwapAnimationListener(NFLoadMoreListView listView) {
		this.listView = listView;
	}

	/**
	 * This is the same arrow swap as the notifying variant, but it never calls notifySwapComplete.
	 */
	public final void onAnimationEnd(Animation animation) {
		listView.arrowDown.setVisibility(View.GONE);
		listView.arrowUp.setVisibility(View.VISIBLE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}

}
