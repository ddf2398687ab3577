/*
 * When the animation ends, hides arrowUp and shows arrowDown on the load-more list view. GONE
 * frees arrowUp's layout space instead of only hiding it.
 */
package com.alnolio;

import android.view.View;
import android.view.animation.Animation;

final class LoadMoreListViewRevertAnimationListener implements Animation.AnimationListener {

	final NFLoadMoreListView listView;

	LoadMoreListViewRevertAnimationListener(NFLoadMoreListView listView) {
		this.listView = listView;
	}

	public final void onAnimationEnd(Animation animation) {
		listView.arrowUp.setVisibility(View.GONE);
		listView.arrowDown.setVisibility(View.VISIBLE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}

}
