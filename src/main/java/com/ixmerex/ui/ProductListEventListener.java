/*
 * Routes list events for a ProductListFragment3: scroll state shows or hides the back-to-top box,
 * pull-to-refresh runs a refresh ProductDataTask when online, and swipes go to the fragment's
 * listener when it is set.
 */
package com.ixmerex.ui;

import android.view.View;
import android.widget.Toast;

import com.alnolio.ListViewActionListener;
import com.ixmerex.api.NetworkUtil;

final class ProductListEventListener implements ListViewActionListener {
	final ProductListFragment3 owner;
	ProductListEventListener(ProductListFragment3 owner) {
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
			// The (byte) 0 argument picks the refresh constructor, which updates the existing
			// adapter; the page string is not read by the task.
			new ProductDataTask(owner, (byte) 0).execute("" + owner.page);
		} else {
			Toast.makeText(owner.getActivity(), "无网络连接，刷新功能不可用！", Toast.LENGTH_LONG).show(); 
			// Ends the pull indicator directly, since no task will do it.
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
