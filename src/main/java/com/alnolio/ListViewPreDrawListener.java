/*
 * Before each draw pass, starts the list view's aniLoad and returns true so the pass goes on.
 */
package com.alnolio;

import android.view.ViewTreeObserver;

final class ListViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final NFListView listView;

	ListViewPreDrawListener(NFListView listView) {
		this.listView = listView;
	}

	public final boolean onPreDraw() {
		listView.aniLoad.start();
		return true;
	}

}
