package com.alnolio;

import android.widget.AbsListView;

final class ListViewScrollListener implements AbsListView.OnScrollListener {

	final NFListView listView;

	ListViewScrollListener(NFListView listView) {
		this.listView = listView;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// firstItemVisible is true only while the first item is the top visible item.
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
		case SCROLL_STATE_FLING:
			listView.actionListener.onScrolling();
			break;

		case SCROLL_STATE_IDLE:
			// Going idle at the top sends no callback, and only an idle state away from the top
			// reports onScrollIdle.
			if (listView.firstItemVisible) {
				break;
			}
			listView.actionListener.onScrollIdle();
			break;
		default:
			listView.actionListener.onScrolling();
			break;
		}
	}

}
