/*
 * Loads the home product list with DataFetcher.fetchListByCid in the background and stores it in
 * HomeFragment.products. It then swaps the list into the adapter and ends any pull-to-refresh. The
 * refresh constructor uses cache mode 1 and the other constructor cache mode 0.
 */
package com.ixmerex.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixmerex.api.DataFetcher;

public final class ProductsLoadTask extends AsyncTask {
	final HomeFragment fragment;

	@Override
	protected final void onPreExecute() {
		fragment.emptyImage.setVisibility(View.INVISIBLE);
		super.onPreExecute();
	}

	private int refresh = 0;
	private int cacheMode = 0;

	public ProductsLoadTask(HomeFragment fragment) {
		this.fragment = fragment;
		cacheMode = 0;
	}

	/**
	 * The byte value is ignored. This constructor means a refresh with cache mode 1; the other
	 * constructor uses cache mode 0.
	 */
	public ProductsLoadTask(HomeFragment fragment, byte refresh) {
		this.fragment = fragment;
		this.refresh = 1;
		cacheMode = 1;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (fragment.products.size() > 0) {

			fragment.loadingImage.setVisibility(View.INVISIBLE);
			fragment.refreshListView.setVisibility(View.VISIBLE);
		} else {
			fragment.loadingImage.setVisibility(View.INVISIBLE);
			fragment.emptyImage.setVisibility(View.VISIBLE);
		}

		// Both branches swap the items and end the pull; a first load also shows the list, even
		// for an empty result.
		if (refresh == 1) {
			fragment.productAdapter.items = fragment.products;
			fragment.productAdapter.notifyDataSetChanged();
			fragment.refreshListView.onRefreshComplete();
		}else {
			fragment.productAdapter.items = fragment.products;
			fragment.productAdapter.notifyDataSetChanged();
			fragment.refreshListView.onRefreshComplete();
			fragment.refreshListView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The cast to String[] works because callers pass a String[] as the whole varargs array,
		// as HomeFragment and ListRefreshListener do.
		return loadData((String[]) params);
	}

	private String loadData(String... sParams) {

		fragment.products = DataFetcher.fetchListByCid(sParams[0], cacheMode);
		return null;
	}

}
