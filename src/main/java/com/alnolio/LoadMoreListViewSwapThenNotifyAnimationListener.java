package com.alnolio;

import android.view.View;
import android.view.animation.Animation;

final class LoadMoreListViewSwapThenNotifyAnimationListener implements Animation.AnimationListener {

	final NFLoadMoreListView listView;

	LoadMoreListViewSwapThenNotifyAnimationListener(NFLoadMoreListView listView) {
		this.listView = listView;
	}

	/**
	 * The arrows swap before notifySwapComplete, and GONE frees the down arrow's layout space.
	 */
	public final void onAnimationEnd(Animation animation) {
		listView.arrowDown.setVisibility(View.GONE);
		listView.arrowUp.setVisibility(View.VISIBLE);
		listView.notifySwapComplete();
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}

}
