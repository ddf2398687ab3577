/*
 * Loads a product list off the main thread and shows it in MainFragment. loadData chooses a
 * DataFetcher call by owner.loadType, stores the result directly in owner.products, and returns
 * null on every path. onPostExecute reads owner.products to swap the spinner for the list or the
 * empty view, then builds or refills the adapter. onPreExecute hides the empty view first. The
 * one-argument constructor is a normal load with cache mode 0. The two-argument constructor marks
 * a refresh and uses cache mode 1.
 */
package com.ixmerex.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixmerex.adapter.DisplayModeAdapter;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.model.GoodsItem;

import java.util.Collections;

/**
 * 数据加载
 */
public final class LoadTask extends AsyncTask {
	/**
	 * isRefresh 1 marks a refresh. It is separate from owner.loadType, which picks the data
	 * source.
	 */
	private int isRefresh = 0;
	/**
	 * Passed to every fetcher that accepts a cache mode: 0 for a normal load, 1 for a refresh.
	 */
	private int cacheMode = 0;
	final MainFragment owner;

	public LoadTask(MainFragment owner) {
		this.owner = owner;
		cacheMode = 0;
	}
	
	/**
	 * placeHolder is never read. Its only role is to select this refresh constructor.
	 */
	public LoadTask(MainFragment owner, byte placeHolder) {
		this.owner = owner;
		isRefresh = 1;
		cacheMode = 1;
	}
	
	private final String loadData(final String... pageIndex) {
		if (owner.loadType == 0) {
			owner.products = DataFetcher.fetchZhuFengList(cacheMode);
		} else if (owner.loadType == 1) {
			// Only this branch uses the string given to execute. The paged branches below read
			// owner.pageIndex directly.
			owner.products = DataFetcher.fetchListByCid(pageIndex[0], cacheMode);
		} else if (owner.loadType == 2) {
			owner.products = DataFetcher.fetchTomorrowList(cacheMode);
		} else if (owner.loadType == 3) {
			owner.products = DataFetcher.fetchTmzkList(owner.searchKey, cacheMode);
		} else if (owner.loadType == 4) {
			owner.products = DataFetcher.fetchBrandGroupList("" + owner.pageIndex, cacheMode);
		} else if (owner.loadType == 5) {
			owner.products = DataFetcher.fetchOnlineDealList(cacheMode);
		} else if (owner.loadType == 6) {
			
		} else if (owner.loadType == 7) {
			owner.products = DataFetcher.fetchTejiaCategoryList("" + owner.pageIndex, cacheMode);
		} else if (owner.loadType == 9) {
			owner.products = DataFetcher.fetchOnlineGoodsList(cacheMode);
		} else if (owner.loadType == 10) {
			owner.products = DataFetcher.fetchForPhoneList(cacheMode);
		} else if (owner.loadType == 11) {
			owner.products = DataFetcher.fetchChaoshiList("" + owner.pageIndex, cacheMode);
		} else if (owner.loadType == 12) {
			owner.products = DataFetcher.fetchFromTenList(cacheMode);
		} else if (owner.loadType == 13) {
			owner.products = DataFetcher.fetchQingcangList("" + owner.pageIndex, cacheMode);
		} else if (owner.loadType == 14) {
			owner.products = DataFetcher.fetchJuhuasuanList(cacheMode);
		} else if (owner.loadType == 15) {
			owner.products = DataFetcher.fetchTejiaList("" + owner.pageIndex, cacheMode);
		} else if (owner.loadType == 16) {
			owner.products = DataFetcher.fetchZhiDeMaiList("" + owner.pageIndex, cacheMode);
        } else if (owner.loadType == 17) {
        	// Favorites are read through the activity and take no cache mode.
        	owner.products = DataFetcher.loadFavoriteGoods(owner.getActivity());
        }else if(owner.loadType == 18){
        	owner.products = DataFetcher.fetchGoodsList(cacheMode);
        }else if (owner.loadType == 8) {
			// Type 8 reads a cache file and parses it. A read or parse exception is printed and
			// leaves owner.products unchanged. A non-null list is then sorted with a GoodsItem
			// acting as its Comparator.
			try {
				String jsonString = DataFetcher.readCacheFile("wantproducts.txt");
				owner.products = DataFetcher.parseGoodsJson(jsonString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (owner.products != null) {
				GoodsItem want = new GoodsItem();
				Collections.sort(owner.products, want);
			}
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadData((String[])params);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		// A null or empty list ends with the empty view shown, and the list view's visibility is
		// left unchanged.
		if (owner.products != null && owner.products.size() > 0) {
			owner.loadingView.setVisibility(View.INVISIBLE);
			owner.listView.setVisibility(View.VISIBLE);
		} else {
			owner.loadingView.setVisibility(View.INVISIBLE);
			owner.emptyView.setVisibility(View.VISIBLE);
		}
		if (owner.products != null) {
			// A refresh swaps the data into the existing adapter. A normal load, or a refresh
			// before any list came, builds a new adapter using the current clickMode.
			if (isRefresh == 1 && owner.adapter != null) {
				owner.adapter.items = owner.products;
				owner.adapter.notifyDataSetChanged();
				owner.listView.onRefreshComplete();
			} else {
				owner.adapter = new DisplayModeAdapter(owner.getActivity(), owner.products).setClickMode(owner.clickMode);
				owner.list.setAdapter(owner.adapter);
				if (isRefresh == 1) {
					owner.listView.onRefreshComplete();
				}
			}
		} else {
			if (isRefresh == 1) {
				owner.listView.onRefreshComplete();
			}
		}
	}
	
	@Override
	protected final void onPreExecute() {
		owner.emptyView.setVisibility(View.INVISIBLE);
		super.onPreExecute();
	}
}
