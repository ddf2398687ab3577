package com.ixmerex.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixmerex.adapter.GoodsListAdapter;
import com.ixmerex.api.DataFetcher;

/**
 * Fetches the goods list for a ProductListFragment3. The execute parameters are ignored, and the
 * cache mode is fixed by the constructor.
 */
public final class ProductDataTask extends AsyncTask {
	final ProductListFragment3 owner;
	private int isRefresh = 0;
	private int cacheMode = 0;
	public ProductDataTask(ProductListFragment3 owner) {
		this.owner = owner;
		cacheMode = 0;
	}
	
	/**
	 * The dir value is unused. This constructor marks the task as a refresh and requests cache
	 * mode 1 instead of 0.
	 */
	public ProductDataTask(ProductListFragment3 owner, byte dir) {
		this.owner = owner;
		isRefresh = 1;
		cacheMode = 1;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {	
		owner.products = DataFetcher.fetchGoodsList(this.cacheMode);
		// The result is stored on the owner, so the return value carries nothing.
		return null;
	}

	@Override
	protected final void onPostExecute(Object resultCode) {
		// A null list and an empty list both show the empty image.
		if (owner.products == null || owner.products.size() <= 0) {
			owner.loadingView.setVisibility(View.INVISIBLE);
			owner.emptyView.setVisibility(View.VISIBLE);
		} else {
			owner.loadingView.setVisibility(View.INVISIBLE);
			owner.listView.setVisibility(View.VISIBLE);
		}
		
		if (owner.products != null) {
			// A refresh reuses the adapter, so an earlier first load must already have created it.
			if (isRefresh == 1) {
				owner.adapter.items = owner.products;
				owner.adapter.notifyDataSetChanged();
				owner.listView.onRefreshComplete();
			} else {
				owner.adapter = new GoodsListAdapter(owner.getActivity(), 
						owner.products).setClickMode(owner.clickMode);
				owner.productList.setAdapter(owner.adapter);
			}
		} else {
			// A null result still ends a pending pull refresh.
			if (isRefresh == 1) owner.listView.onRefreshComplete();
		}
	}

	@Override
	protected final void onPreExecute() {
		owner.emptyView.setVisibility(View.INVISIBLE);
		super.onPreExecute();
	}
}
