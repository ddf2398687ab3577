package com.alnolio;

import android.widget.AbsListView;

final class ListViewScrollListener implements AbsListView.OnScrollListener {

	final NFListView listView;

	ListViewScrollListener(NFListView listView) {
		this.listView = listView;
	}

	public final void onScroll(AbsListView listView2, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// enabled is true only while the first item is the top visible item.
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
		case SCROLL_STATE_FLING:
			listView.actionListener.onScrolling();
			break;

		case SCROLL_STATE_IDLE:
			// Going idle at the top sends no callback, and only an idle state away from the top
			// reports onScrollIdle.
			if (listView.enabled) {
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
