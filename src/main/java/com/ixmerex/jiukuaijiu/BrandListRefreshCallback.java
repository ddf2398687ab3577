/*
 * Reacts to refresh and scroll events from the brand list. A refresh starts a BrandListLoadTask in
 * refresh mode when the network is up. Scroll state toggles backToTopLayout, and swipe events are
 * ignored.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;
import android.widget.Toast;

import com.alnolio.ListViewActionListener;
import com.ixmerex.api.NetworkUtil;

final class BrandListRefreshCallback implements ListViewActionListener
{
	final BrandListActivity brandActivity;

	BrandListRefreshCallback(BrandListActivity activity)
	{
		this.brandActivity = activity;
	}

	public final void onSwipeDown()
	{
	}

	public final void onSwipeUp()
	{
	}

	/**
	 * backToTopLayout shows while the list rests and hides while it scrolls.
	 */
	public final void onScrollIdle()
	{
		this.brandActivity.backToTopLayout.setVisibility(View.VISIBLE);
	}

	public final void onRefresh()
	{
		if (NetworkUtil.isNetworkAvailable(this.brandActivity))
		{
			BrandListLoadTask loadTask = new BrandListLoadTask(this.brandActivity,
					(byte) 0);
			// BrandListLoadTask never reads this page index; only the byte constructor's refresh
			// mode matters.
			loadTask.execute(new String[] { "" + this.brandActivity.pageIndex });
		}
		else
		{
			Toast.makeText(this.brandActivity, "无网络连接，刷新功能不可用！",
					Toast.LENGTH_LONG).show();
			// No load task runs on this path, so the refresh spinner must be stopped here.
			this.brandActivity.refreshList.onRefreshComplete();
		}
	}

	public final void onScrolling()
	{
		this.brandActivity.backToTopLayout.setVisibility(View.INVISIBLE);
	}
}
