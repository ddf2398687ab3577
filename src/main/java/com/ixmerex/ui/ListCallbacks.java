/*
 * Connects NFListView events to MainFragment. Scrolling hides the back-to-top layout and going
 * idle shows it again. Pulling to refresh starts a refreshing LoadTask when the network is
 * available. Swipes are passed to the fragment's scrollListener when one is set.
 */
package com.ixmerex.ui;

import android.view.View;
import android.widget.Toast;

import com.alnolio.ListViewActionListener;
import com.ixmerex.api.NetworkUtil;

final class ListCallbacks implements ListViewActionListener {
	final MainFragment owner;
	
	ListCallbacks(MainFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onScrollIdle() {
		owner.backToTopLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(owner.getActivity())) {
			new LoadTask(owner, (byte)0).execute(new String[] { "" + owner.pageIndex });
		} else {
			// With no network, a long toast is shown and the refresh is ended at once, so the pull
			// indicator does not stay open.
			Toast.makeText(owner.getActivity(), "无网络连接，刷新功能不可用！", Toast.LENGTH_LONG).show();
			owner.listView.onRefreshComplete();
		}
	}

	@Override
	public final void onScrolling() {
		owner.backToTopLayout.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public final void onSwipeDown() {
		if (owner.scrollListener != null) {
			owner.scrollListener.onSwipeDown();
		}
	}

	@Override
	public final void onSwipeUp() {
		if (owner.scrollListener != null) {
			owner.scrollListener.onSwipeUp();
		}
	}
}
