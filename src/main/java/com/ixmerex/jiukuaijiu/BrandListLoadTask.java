package com.ixmerex.jiukuaijiu;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import com.ixmerex.adapter.ProductListAdapter;
import com.ixmerex.api.DataFetcher;

/**
 * Loads the brand list off the UI thread. Mode 0 builds a new adapter and mode 1 refreshes the
 * existing one.
 */
public final class BrandListLoadTask extends AsyncTask
{
	private int mode = 0;
	private int cacheMode = 0;
	final BrandListActivity brandActivity;

	public BrandListLoadTask(BrandListActivity activity)
	{
		this.brandActivity = activity;
		this.cacheMode = 0;
	}

	// Refresh mode: results go into the existing adapter
	public BrandListLoadTask(BrandListActivity activity, byte flag)
	{
		this.brandActivity = activity;
		this.mode = 1;
		this.cacheMode = 1;
	}

	protected final Object doInBackground(Object[] params)
	{
		// Only the refresh constructor passes cacheMode 1. The execute arguments are never read
		// here.
		return DataFetcher.fetchBrandShowList(this.cacheMode);
	}

	protected final void onPostExecute(Object result)
	{
		// Set here on the UI thread, with the adapter below, so a tap never reads a list that the
		// rows don't show yet.
		this.brandActivity.items = (List) result;
		// A null or empty result hides the list and shows emptyImage.
		if ((this.brandActivity.items != null)
				&& (this.brandActivity.items.size() > 0))
		{
			this.brandActivity.loadingImage.setVisibility(View.INVISIBLE);
			this.brandActivity.refreshList.setVisibility(View.VISIBLE);
		}
		else
		{
			this.brandActivity.loadingImage.setVisibility(View.INVISIBLE);
			this.brandActivity.emptyImage.setVisibility(View.VISIBLE);
		}
		// On null the old adapter is kept. A refresh is still ended.
		if (this.brandActivity.items != null)
		{
			if (this.mode == 1)
			{
				// Mode 1 needs adapter to exist from an earlier mode 0 load.
				this.brandActivity.adapter.items = this.brandActivity.items;
				this.brandActivity.adapter.notifyDataSetChanged();
				this.brandActivity.refreshList.onRefreshComplete();
			}
			else
			{
				this.brandActivity.adapter = new ProductListAdapter(
						this.brandActivity, this.brandActivity.items);
				this.brandActivity.listView
						.setAdapter(this.brandActivity.adapter);
			}
		}
		else if (this.mode == 1)
			this.brandActivity.refreshList.onRefreshComplete();
	}

	protected final void onPreExecute()
	{
		// Hidden so an earlier empty-result image is not shown during loading.
		this.brandActivity.emptyImage.setVisibility(View.INVISIBLE);
		super.onPreExecute();
	}

}
