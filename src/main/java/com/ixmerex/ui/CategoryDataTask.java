package com.ixmerex.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixmerex.adapter.RecommendAdapter;
import com.ixmerex.api.DataFetcher;

/**
 * Fetches the list for a ProductListFragment with a fixed first argument of "0". The page comes
 * from the constructor, not from the execute parameters.
 */
public final class CategoryDataTask extends AsyncTask {
	final ProductListFragment owner;
	private int isRefresh = 0;
	private int page = 0;
	public CategoryDataTask(ProductListFragment owner) {
		this.owner = owner;
		page = 0;
	}
	
	/**
	 * The dir value is unused. This constructor marks the task as a refresh and requests page 1.
	 */
	public CategoryDataTask(ProductListFragment owner, byte dir) {
		this.owner = owner;
		isRefresh = 1;
		page = 1;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {	
		owner.getActivity();
		owner.items = DataFetcher.fetchZhiDeMaiList("0", this.page);
		return null;
	}

	@Override
	protected final void onPostExecute(Object resultCode) {
		// An empty result shows the loading icon in place of the list.
		if (owner.items.size() <= 0) {
			owner.spinner.setVisibility(View.INVISIBLE);
			owner.loadingIcon.setVisibility(View.VISIBLE);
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
		owner.loadingIcon.setVisibility(View.INVISIBLE);
		super.onPreExecute();
	}
}
