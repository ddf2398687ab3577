package com.alnolio;

import android.widget.AbsListView;

final class LoadMoreListViewScrollListener implements AbsListView.OnScrollListener {

	final NFLoadMoreListView listView;

	LoadMoreListViewScrollListener(NFLoadMoreListView listView) {
		this.listView = listView;
	}

	public final void onScroll(AbsListView listView2, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem>0) {
			listView.enabled = false;
		} else {
			listView.enabled = true;
		}
		// pending is true when the last item is visible, which includes a list shorter than the
		// screen.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			listView.pending = true;
		} else {
			listView.pending = false;
		}
	}

	public final void onScrollStateChanged(AbsListView listView2, int scrollState) {
		switch (scrollState) {
		// Touch scrolling and flinging both report hideLoadMore.
		case SCROLL_STATE_FLING:
			listView.listener.hideLoadMore();
			break;

		case SCROLL_STATE_IDLE:
			// Both idle callbacks can fire together when the list is scrolled off the top with its
			// last item visible.
			if (listView.pending) {
				listView.listener.onLoadMore();
			}
			if (!listView.enabled) {
				listView.listener.showLoadMore();
			}
			break;
		default:
			listView.listener.hideLoadMore();
			break;
		}
	}

}
