/*
 * Runs one fetch for a ProductListFragment2 in the background and updates its views on the UI
 * thread. doInBackground picks a DataFetcher call from owner.mode, passing the fragment's sort
 * order, offset and price bounds, and returns productInfo.isEnd as the task result. onPostExecute
 * sets the loading, empty and footer views, then replaces, rebuilds or appends to the list
 * adapter.
 */
package com.ixmerex.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixmerex.adapter.DisplayModeAdapter;
import com.ixmerex.api.DataFetcher;

/**
 * Fetches one batch for a ProductListFragment2 off the UI thread and writes the result to
 * owner.productInfo. owner.mode picks the DataFetcher call; the task's own cacheMode and loadMore
 * come from the constructor.
 */
public final class ProductLoadTask extends AsyncTask {
	final ProductListFragment2 owner;
	/**
	 * 1 also means refresh in onPostExecute: the existing adapter's items are replaced and the
	 * pull indicator is ended.
	 */
	private int cacheMode = 0;
	/**
	 * From FooterLoadListener: cacheMode 1 with loadMore false is a pull refresh that replaces
	 * the items. cacheMode 0 with loadMore true is load-more and appends. Other callers'
	 * flags are not shown.
	 */
	private boolean loadMore = false;
	
	public ProductLoadTask(ProductListFragment2 owner, int cacheMode, boolean loadMore) {
		this.owner = owner;
		this.cacheMode = cacheMode;
		this.loadMore = loadMore;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {	
		// A mode other than 6, 7, 9 or 10 leaves productInfo unchanged, so the previous result is
		// returned and shown again.
		if (owner.mode == 6) {
			System.out.println("****************************in");
			owner.productInfo = DataFetcher.searchTmzkDeals(owner.keywords, cacheMode, 
					owner.sortOrder, owner.offset, owner.priceMin, owner.priceMax);
		} else if (owner.mode == 7) {
			owner.productInfo = DataFetcher.fetchTejiaDealPage(cacheMode, owner.sortOrder, owner.offset,
					owner.priceMin, owner.priceMax);
		} else if (owner.mode == 9) {
			owner.productInfo = DataFetcher.fetchFromTenDealPage(cacheMode, owner.sortOrder, owner.offset,
					owner.priceMin, owner.priceMax);
		} else if (owner.mode == 10) {
			owner.productInfo = DataFetcher.fetchForPhoneDealPage(cacheMode, owner.sortOrder, owner.offset,
					owner.priceMin, owner.priceMax);
		}
		
		// isEnd becomes the result passed to onPostExecute, where it is cast to Integer and
		// compared with 1.
		return owner.productInfo.isEnd;
	}

	@Override
	protected final void onPostExecute(Object resultCode) {
		Integer what = (Integer)resultCode;
		if (owner.productInfo.items == null) {
			owner.loadingView.setVisibility(View.INVISIBLE);
			owner.emptyView.setVisibility(View.VISIBLE);
		} else if (owner.productInfo.items.size() > 0) {
			owner.loadingView.setVisibility(View.INVISIBLE);
			owner.listView.setVisibility(View.VISIBLE);
		} else {
			// An empty batch with isEnd 1 marks the end: the footer shows the no-more-data text
			// that FooterLoadListener checks, and on a first load or refresh the footer is hidden
			// altogether.
			if (1 == what) {
				owner.loadMoreText.setText("没有更多数据了");
				owner.loadingBar.setVisibility(View.GONE);
				if (!loadMore) {
					owner.loadMoreText.setVisibility(View.GONE);
					owner.loadingBar.setVisibility(View.GONE);
				} 
			}
			owner.loadingView.setVisibility(View.INVISIBLE);
			// During load-more an empty batch leaves the rows already shown in place rather than
			// showing the empty view.
			if (!loadMore) owner.emptyView.setVisibility(View.VISIBLE);
		}
		
		// cacheMode is checked before loadMore, so a task built with cacheMode 1 and loadMore true
		// replaces the items rather than appending.
		if (owner.productInfo != null) {
			if (cacheMode == 1) {
				owner.listAdapter.items = owner.productInfo.items;
				owner.listAdapter.notifyDataSetChanged();
				owner.listView.onRefreshComplete();
			} else if (!loadMore) {
				// The new adapter carries the fragment's clickMode and becomes owner.listAdapter,
				// which later refresh and load-more tasks reuse.
				owner.listAdapter = new DisplayModeAdapter(owner.getActivity(), 
						owner.productInfo.items).setClickMode(owner.clickMode);
				owner.innerListView.setAdapter(owner.listAdapter);
			} else {
				// Appending needs the adapter from an earlier first load; 20 rows plus a batch of
				// 20 gives 40.
				owner.listAdapter.items.addAll(owner.productInfo.items);
				owner.listAdapter.notifyDataSetChanged();
			}
		} else {
			if (cacheMode == 1) owner.listView.onRefreshComplete();
		}
	}

	@Override
	protected final void onPreExecute() {
		owner.emptyView.setVisibility(View.INVISIBLE);
		// Load-more shows the footer text and spinner while the batch loads; onPostExecute sets
		// the spinner to GONE only for an empty batch at the end.
		if (loadMore) {
			owner.loadMoreText.setVisibility(View.VISIBLE);
			owner.loadingBar.setVisibility(View.VISIBLE);
		}
		super.onPreExecute();
	}
}
