package com.ixmerex.jiukuaijiu;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import com.ixmerex.adapter.ShopAdapter;
import com.ixmerex.api.DataFetcher;

/**
 * Loads the shop list off the UI thread. Mode 0 builds a new adapter and mode 1 refreshes the
 * existing one.
 */
public final class ShopListLoadTask extends AsyncTask
{
	private int mode = 0;
	private int cacheMode = 0;
	final ShopListActivity shopActivity;

	public ShopListLoadTask(ShopListActivity activity)
	{
		this.shopActivity = activity;
		this.cacheMode = 0;
	}

	// Refresh mode: results go into the existing adapter
	public ShopListLoadTask(ShopListActivity activity, byte flag)
	{
		this.shopActivity = activity;
		this.mode = 1;
		this.cacheMode = 1;
	}

	protected final Object doInBackground(Object[] params)
	{
		// Only the refresh constructor passes cacheMode 1. The execute arguments are never read
		// here.
		return DataFetcher.fetchShopList(this.cacheMode);
	}

	protected final void onPostExecute(Object result)
	{
		// Set here on the UI thread, with the adapter below, so a tap never reads a list that the
		// rows don't show yet.
		this.shopActivity.shopItems = (List) result;
		// A null or empty result hides the list and shows emptyImage instead.
		if ((this.shopActivity.shopItems != null)
				&& (this.shopActivity.shopItems.size() > 0))
		{
			this.shopActivity.loadingImage.setVisibility(View.INVISIBLE);
			this.shopActivity.shopListView.setVisibility(View.VISIBLE);
		}
		else
		{
			this.shopActivity.loadingImage.setVisibility(View.INVISIBLE);
			this.shopActivity.emptyImage.setVisibility(View.VISIBLE);
		}
		// On null the old adapter and items are kept. A refresh is still ended so the list leaves
		// its refreshing state.
		if (this.shopActivity.shopItems != null)
		{
			if (this.mode == 1)
			{
				// Mode 1 needs shopAdapter to exist, so a mode 0 load must have finished first.
				this.shopActivity.shopAdapter.items = this.shopActivity.shopItems;
				this.shopActivity.shopAdapter.notifyDataSetChanged();
				this.shopActivity.shopListView.onRefreshComplete();
			}
			else
			{
				this.shopActivity.shopAdapter = new ShopAdapter(
						this.shopActivity, this.shopActivity.shopItems);
				this.shopActivity.shopListInner
						.setAdapter(this.shopActivity.shopAdapter);
			}
		}
		else if (this.mode == 1)
			this.shopActivity.shopListView.onRefreshComplete();
	}

	protected final void onPreExecute()
	{
		// Hidden before fetching so an earlier empty-result image is not shown during the load.
		this.shopActivity.emptyImage.setVisibility(View.INVISIBLE);
		super.onPreExecute();
	}

}
