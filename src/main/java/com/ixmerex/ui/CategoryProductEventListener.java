/*
 * Handles list gestures for a CategoryProductFragment: the back-to-top box shows when scrolling
 * stops and hides while scrolling, pull-to-refresh reloads the fragment's page when the network is
 * available, and swipes are forwarded to the fragment's listener when it is non-null.
 */
package com.ixmerex.ui;

import android.view.View;
import android.widget.Toast;

import com.alnolio.ListViewActionListener;
import com.ixmerex.api.NetworkUtil;

final class CategoryProductEventListener implements ListViewActionListener {
	final CategoryProductFragment owner;
	CategoryProductEventListener(CategoryProductFragment owner) {
		this.owner = owner;
	}
	@Override
	public final void onScrollIdle() {
		// The back-to-top box is visible only while the list is idle and is hidden during scrolling.
		owner.backToTopLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(owner.getActivity())) {
			// The (byte) 0 argument selects the two-argument task constructor, and the page number
			// is sent as a string, so page 9 becomes "9".
			new ProductListLoadTask(owner, (byte) 0).execute("" + owner.page);
		} else {
			Toast.makeText(owner.getActivity(), "无网络连接，刷新功能不可用！", Toast.LENGTH_LONG).show();
			// Without a task to finish the refresh, this call clears the pull indicator itself.
			owner.listView.onRefreshComplete();
		}
	}

	@Override
	public final void onScrolling() {
		owner.backToTopLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onSwipeDown() {
		if (owner.listener != null) {
			owner.listener.onSwipeDown();
		}
	}

	@Override
	public final void onSwipeUp() {
		if (owner.listener != null) {
			owner.listener.onSwipeUp();
		}
	}
	
}
