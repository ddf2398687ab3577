/*
 * Pull-to-refresh handler for the ranking list. With a network it starts a RankingLoadTask, and
 * without one it shows a toast and ends the refresh here.
 */
package com.ixmerex.jiukuaijiu;

import android.widget.Toast;

import com.ixmerex.api.NetworkUtil;
import com.alnolio.ListViewActionListener;

final class RankingRefreshListener implements ListViewActionListener {
	final SearchRankingActivity activity;

	RankingRefreshListener(final SearchRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollIdle() {
	}

	@Override
	public final void onRefresh() {
		// Mode 1 reloads into the existing adapter with cache mode 1.
		if (NetworkUtil.isNetworkAvailable(activity)) {
			new RankingLoadTask(activity, 1, 1).execute();
		} else {
			Toast.makeText(activity, "无网络连接，刷新功能不可用！", Toast.LENGTH_LONG)
					.show();
			// Ending the refresh here is needed because no task was started, so nothing else would
			// end it.
			activity.rankingView.onRefreshComplete();
		}
	}

	@Override
	public final void onScrolling() {
	}

	@Override
	public final void onSwipeUp() {
	}

	@Override
	public final void onSwipeDown() {
	}
}
