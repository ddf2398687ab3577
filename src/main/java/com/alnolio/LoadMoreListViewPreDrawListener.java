/*
 * Before each draw pass, starts the load-more list view's aniLoad and returns true so the pass
 * goes on.
 */
package com.alnolio;

import android.view.ViewTreeObserver;

final class LoadMoreListViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final NFLoadMoreListView listView;

	LoadMoreListViewPreDrawListener(NFLoadMoreListView listView) {
		this.listView = listView;
	}

	public final boolean onPreDraw() {
		listView.aniLoad.start();
		return true;
	}

}
