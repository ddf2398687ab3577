/*
 * Reacts to refresh and scroll events from the CYSH list. A refresh starts a CYSHListLoadTask in
 * refresh mode when the network is up. Scroll state toggles backToTopLayout, and swipe events are
 * ignored.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;
import android.widget.Toast;

import com.alnolio.ListViewActionListener;
import com.ixmerex.api.NetworkUtil;

final class CYSHListRefreshCallback implements ListViewActionListener
{
	final CYSHListActivity cyshActivity;

	CYSHListRefreshCallback(CYSHListActivity activity)
	{
		this.cyshActivity = activity;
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
		this.cyshActivity.backToTopLayout.setVisibility(View.VISIBLE);
	}

	public final void onRefresh()
	{
		if (NetworkUtil.isNetworkAvailable(this.cyshActivity))
		{
			CYSHListLoadTask loadTask = new CYSHListLoadTask(this.cyshActivity,
					(byte) 0);
			// CYSHListLoadTask never reads this page index; only the byte constructor's refresh
			// mode matters.
			loadTask.execute(new String[] { "" + this.cyshActivity.pageIndex });
		}
		else
		{
			Toast.makeText(this.cyshActivity, "无网络连接，刷新功能不可用！",
					Toast.LENGTH_LONG).show();
			// No load task runs on this path, so the refresh spinner must be stopped here.
			this.cyshActivity.refreshList.onRefreshComplete();
		}
	}

	public final void onScrolling()
	{
		this.cyshActivity.backToTopLayout.setVisibility(View.INVISIBLE);
	}
}
