/*
 * Keeps the list view's first-item and last-item flags up to date as it scrolls, then turns
 * scroll-state changes into listener calls. Moving reports onScrolling, and stopping reports
 * load-more and idle events based on those flags.
 */
package com.alnolio;

import android.widget.AbsListView;

final class LoadMoreListViewScrollListener implements AbsListView.OnScrollListener {

	final NFLoadMoreListView listView;

	LoadMoreListViewScrollListener(NFLoadMoreListView listView) {
		this.listView = listView;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The first item counts as visible only while it is the top visible row.
		if (firstVisibleItem>0) {
			listView.firstItemVisible = false;
		} else {
			listView.firstItemVisible = true;
		}
		// lastItemVisible is also true for a list shorter than the screen.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			listView.lastItemVisible = true;
		} else {
			listView.lastItemVisible = false;
		}
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// Touch scrolling and flinging both report onScrolling.
		case SCROLL_STATE_FLING:
			listView.listener.onScrolling();
			break;

		case SCROLL_STATE_IDLE:
			// The two checks are independent. A list that fits on screen is at both ends, so it
			// gets onLoadMore but not onScrollIdle. An empty list gives 0 + 0 == 0, so it also
			// requests more.
			if (listView.lastItemVisible) {
				listView.listener.onLoadMore();
			}
			if (!listView.firstItemVisible) {
				listView.listener.onScrollIdle();
			}
			break;
		default:
			listView.listener.onScrolling();
			break;
		}
	}

}
