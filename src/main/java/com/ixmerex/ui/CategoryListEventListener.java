/*
 * Handles list gestures for a ProductListFragment: the back-to-top box follows scroll state,
 * pull-to-refresh runs a refresh task when online, and swipes go to the fragment's callback when
 * one is set.
 */
package com.ixmerex.ui;

import android.view.View;
import android.widget.Toast;

import com.alnolio.ListViewActionListener;
import com.ixmerex.api.NetworkUtil;

final class CategoryListEventListener implements ListViewActionListener {
	final ProductListFragment owner;
	CategoryListEventListener(ProductListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onScrollIdle() {
		// The back-to-top box is visible only while the list is idle.
		owner.backToTopLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(owner.getActivity())) {
			// The (byte) 0 argument picks the refresh constructor; the task never reads the empty
			// execute string.
			new CategoryDataTask(owner, (byte) 0).execute("");
		} else {
			Toast.makeText(owner.getActivity(), "无网络连接，刷新功能不可用！", Toast.LENGTH_LONG).show(); 
			// No task will end the refresh here, so the pull indicator is cleared directly.
			owner.nfListView.onRefreshComplete();
		}
	}

	@Override
	public final void onScrolling() {
		owner.backToTopLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onSwipeDown() {
		if (owner.callback != null) {
			owner.callback.onSwipeDown();
		}
	}

	@Override
	public final void onSwipeUp() {
		if (owner.callback != null) {
			owner.callback.onSwipeUp();
		}
	}
}
