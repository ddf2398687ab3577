package com.ixmerex.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixmerex.adapter.RecommendAdapter;
import com.ixmerex.api.DataFetcher;

/**
 * Fetches the list for a ProductListFragment with a fixed first argument of "0". The cache mode
 * comes from the constructor, not from the execute parameters.
 */
public final class CategoryDataTask extends AsyncTask {
	final ProductListFragment owner;
	private int isRefresh = 0;
	private int cacheMode = 0;
	public CategoryDataTask(ProductListFragment owner) {
		this.owner = owner;
		cacheMode = 0;
	}
	
	/**
	 * The dir value is unused. This constructor marks the task as a refresh and requests cache
	 * mode 1.
	 */
	public CategoryDataTask(ProductListFragment owner, byte dir) {
		this.owner = owner;
		isRefresh = 1;
		cacheMode = 1;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {	
		owner.items = DataFetcher.fetchZhiDeMaiList("0", this.cacheMode);
		return null;
	}

	@Override
	protected final void onPostExecute(Object resultCode) {
		// An empty result shows the empty picture in place of the list.
		if (owner.items.size() <= 0) {
			owner.spinner.setVisibility(View.INVISIBLE);
			owner.emptyView.setVisibility(View.VISIBLE);
		} else {
			owner.spinner.setVisibility(View.INVISIBLE);
			owner.nfListView.setVisibility(View.VISIBLE);
		}

		// A refresh reuses the adapter, so an earlier first load must already have created it.
		if (isRefresh == 1) {
			owner.adapter.items = owner.items;
			owner.adapter.notifyDataSetChanged();
			owner.nfListView.onRefreshComplete();
		} else {
			owner.adapter = new RecommendAdapter(owner.getActivity(), owner.items);
			owner.listView.setAdapter(owner.adapter);
		}
	}

	@Override
	protected final void onPreExecute() {
		owner.emptyView.setVisibility(View.INVISIBLE);
		super.onPreExecute();
	}
}
