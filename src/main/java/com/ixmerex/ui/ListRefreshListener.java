/*
 * Connects the home list's gestures to HomeFragment. An idle list shows the back-to-top layout and
 * scrolling hides it; pull-to-refresh reloads products, and swipes go to the fragment's callback
 * when one is set.
 */
package com.ixmerex.ui;

import android.view.View;
import android.widget.Toast;

import com.alnolio.ListViewActionListener;
import com.ixmerex.api.NetworkUtil;

final class ListRefreshListener implements ListViewActionListener {
	final HomeFragment fragment;

	ListRefreshListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollIdle() {
		fragment.backToTopLayout.setVisibility(View.VISIBLE);

	}

	@Override
	public final void onRefresh() {
		// Online, a refresh task with cache mode 1 reloads and ends the pull itself; offline, no
		// task runs, so the pull is ended here after the toast.
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity()))
			new ProductsLoadTask(fragment, (byte) 0).execute(new String[] { "0" });
		else {
			Toast.makeText(fragment.getActivity(), "无网络连接，刷新功能不可用！", Toast.LENGTH_LONG).show();

			fragment.refreshListView.onRefreshComplete();
		}
	}

	@Override
	public final void onScrolling() {
		fragment.backToTopLayout.setVisibility(View.INVISIBLE);

	}

	@Override
	public final void onSwipeUp() {
		if (fragment.callback != null)
			fragment.callback.onSwipeUp();
	}

	@Override
	public final void onSwipeDown() {
		if (fragment.callback != null)
			fragment.callback.onSwipeDown();
	}
}
