/*
 * Loads the list for CYSHListActivity off the UI thread and shows it through a GridAdapter. The
 * one-argument constructor builds a new adapter. The byte constructor instead refreshes the
 * existing adapter in place and ends the pull-to-refresh. doInBackground writes the list straight
 * into the activity's items field, which onPostExecute then reads.
 */
package com.ixmerex.jiukuaijiu;

import android.os.AsyncTask;
import android.view.View;

import com.ixmerex.adapter.GridAdapter;
import com.ixmerex.api.DataFetcher;

public final class CYSHListLoadTask extends AsyncTask
{
	private int mode = 0;
	private int cacheMode = 0;
	final CYSHListActivity cyshActivity;

	public CYSHListLoadTask(CYSHListActivity activity)
	{
		this.cyshActivity = activity;
		this.cacheMode = 0;
	}

	// Refresh mode: results go into the existing adapter
	public CYSHListLoadTask(CYSHListActivity activity, byte flag)
	{
		this.cyshActivity = activity;
		this.mode = 1;
		this.cacheMode = 1;
	}

	protected final Object doInBackground(Object[] params)
	{
		// Only the refresh constructor passes cacheMode 1. The execute arguments are never read
		// here.
		this.cyshActivity.items = DataFetcher.fetchColorlifeList(this.cacheMode);
		// The result is always null; onPostExecute reads cyshActivity.items instead.
		return null;
	}

	protected final void onPostExecute(Object result)
	{
		// A null or empty result hides the list and shows emptyImage.
		if ((this.cyshActivity.items != null)
				&& (this.cyshActivity.items.size() > 0))
		{
			this.cyshActivity.loadingImage.setVisibility(View.INVISIBLE);
			this.cyshActivity.refreshList.setVisibility(View.VISIBLE);
		}
		else
		{
			this.cyshActivity.loadingImage.setVisibility(View.INVISIBLE);
			this.cyshActivity.emptyImage.setVisibility(View.VISIBLE);
		}
		// A null list leaves the adapter untouched. An empty list still replaces or refreshes it,
		// so the grid shows no rows.
		if (this.cyshActivity.items != null)
		{
			if (this.mode == 1)
			{
				this.cyshActivity.adapter.items = this.cyshActivity.items;
				this.cyshActivity.adapter.notifyDataSetChanged();
				this.cyshActivity.refreshList.onRefreshComplete();
			}
			else
			{
				this.cyshActivity.adapter = new GridAdapter(this.cyshActivity,
						this.cyshActivity.items);
				this.cyshActivity.listView
						.setAdapter(this.cyshActivity.adapter);
			}
		}
		else if (this.mode == 1)
			this.cyshActivity.refreshList.onRefreshComplete();
	}

	protected final void onPreExecute()
	{
		// Hiding emptyImage first means that after an empty load, it stays hidden until the new
		// result decides.
		this.cyshActivity.emptyImage.setVisibility(View.INVISIBLE);
		super.onPreExecute();
	}

}
