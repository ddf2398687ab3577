package com.ixmerex.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixmerex.adapter.DisplayModeAdapter;
import com.ixmerex.api.DataFetcher;

/**
 * Fetches one batch for a ProductListFragment2 off the UI thread and writes the result to
 * owner.productInfo. owner.mode picks the DataFetcher call; the task's own mode and refresh come
 * from the constructor.
 */
public final class ProductLoadTask extends AsyncTask {
	final ProductListFragment2 owner;
	private int mode = 0;
	/**
	 * From FooterLoadListener: mode 1 with refresh false is a pull refresh that replaces the
	 * items. Mode 0 with refresh true is load-more and appends. Other callers' flags are not
	 * shown.
	 */
	private boolean refresh = false;
	
	public ProductLoadTask(ProductListFragment2 owner, int mode, boolean refresh) {
		this.owner = owner;
		this.mode = mode;
		this.refresh = refresh;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {	
		// Any owner.mode other than 6, 7, 9 or 10 runs no fetch, and the previous productInfo is
		// used again.
		if (owner.mode == 6) {
			System.out.println("****************************in");
			owner.getActivity();
			owner.productInfo = DataFetcher.searchTmzkDeals(owner.keywords, mode, 
					owner.sortOrder, owner.offset, owner.priceMin, owner.priceMax);
		} else if (owner.mode == 7) {
			owner.getActivity();
			owner.productInfo = DataFetcher.fetchTejiaDealPage(mode, owner.sortOrder, owner.offset,
					owner.priceMin, owner.priceMax);
		} else if (owner.mode == 9) {
			owner.getActivity();
			owner.productInfo = DataFetcher.fetchFromTenDealPage(mode, owner.sortOrder, owner.offset,
					owner.priceMin, owner.priceMax);
		} else if (owner.mode == 10) {
			owner.getActivity();
			owner.productInfo = DataFetcher.fetchForPhoneDealPage(mode, owner.sortOrder, owner.offset,
					owner.priceMin, owner.priceMax);
		}
		
		return owner.productInfo.pageNumber;
	}

	@Override
	protected final void onPostExecute(Object resultCode) {
		Integer what = (Integer)resultCode;
		if (owner.productInfo.items == null) {
			owner.loadingAnim.setVisibility(View.INVISIBLE);
			owner.loadingLogo.setVisibility(View.VISIBLE);
		} else if (owner.productInfo.items.size() > 0) {
			owner.loadingAnim.setVisibility(View.INVISIBLE);
			owner.listView.setVisibility(View.VISIBLE);
		} else {
			// A result code of 1 with an empty list is treated as the end of data.
			if (1 == what) {
				owner.loadMoreText.setText("没有更多数据了");
				owner.loadingBar.setVisibility(View.GONE);
				// For load-more the footer stays, showing the no-more-data text. On any other run
				// the footer is hidden completely.
				if (!refresh) {
					owner.loadMoreText.setVisibility(View.GONE);
					owner.loadingBar.setVisibility(View.GONE);
				} 
			}
			owner.loadingAnim.setVisibility(View.INVISIBLE);
			if (!refresh) owner.loadingLogo.setVisibility(View.VISIBLE);
		}
		
		if (owner.productInfo != null) {
			// Mode 1 swaps the items into the existing adapter. A first load builds a new adapter.
			// Load-more appends to the adapter's current list.
			if (mode == 1) {
				owner.listAdapter.items = owner.productInfo.items;
				owner.listAdapter.notifyDataSetChanged();
				owner.listView.onRefreshComplete();
			} else if (!refresh) {
				owner.listAdapter = new DisplayModeAdapter(owner.getActivity(), 
						owner.productInfo.items).setSourceId(owner.categoryId);
				owner.innerListView.setAdapter(owner.listAdapter);
			} else {
				owner.listAdapter.items.addAll(owner.productInfo.items);
				owner.listAdapter.notifyDataSetChanged();
			}
		} else {
			if (mode == 1) owner.listView.onRefreshComplete();
		}
	}

	@Override
	protected final void onPreExecute() {
		owner.loadingLogo.setVisibility(View.INVISIBLE);
		// The footer progress is shown only for load-more.
		if (refresh) {
			owner.loadMoreText.setVisibility(View.VISIBLE);
			owner.loadingBar.setVisibility(View.VISIBLE);
		}
		super.onPreExecute();
	}
}
