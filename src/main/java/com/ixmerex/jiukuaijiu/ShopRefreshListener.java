/*
 * Drives the shop list's pull-to-refresh and its back-to-top control. A refresh with network
 * starts a ShopListLoadTask with mode 0. Without network it shows a toast and ends the refresh at
 * once. Scroll events toggle backToTopLayout.
 */
package com.ixmerex.jiukuaijiu;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixmerex.api.NetworkUtil;
import com.alnolio.ListViewActionListener;

final class ShopRefreshListener implements ListViewActionListener {
	final ShopListActivity activity;

	ShopRefreshListener(final ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollIdle() {
		// backToTopLayout shows when scrolling stops and hides again while scrolling.
		activity.backToTopLayout.setVisibility(RelativeLayout.VISIBLE);
	}

	@Override
	public final void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			new ShopListLoadTask(activity, (byte)0).execute(new String[] {""});
		} else {
			Toast.makeText(activity, "无网络连接，刷新功能不可用！", Toast.LENGTH_LONG)
					.show();
			// Ending the refresh here matters, since no task was started that could end it.
			activity.shopListView.onRefreshComplete();
		}
	}

	@Override
	public final void onScrolling() {
		activity.backToTopLayout.setVisibility(RelativeLayout.INVISIBLE);
	}

	@Override
	public final void onSwipeUp() {
	}

	@Override
	public final void onSwipeDown() {
	}
}
