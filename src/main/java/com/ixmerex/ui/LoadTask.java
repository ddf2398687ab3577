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
	 * The local loadType of 1 marks a refresh. It is separate from owner.loadType, which picks the
	 * data source.
	 */
	private int loadType = 0;
	private int refresh = 0;
	final MainFragment owner;

	public LoadTask(MainFragment owner) {
		this.owner = owner;
		refresh = 0;
	}
	
	/**
	 * The byte parameter exists only to select this constructor.
	 */
	public LoadTask(MainFragment owner, byte placeHolder) {
		this.owner = owner;
		loadType = 1;
		refresh = 1;
	}
	
	/**
	 * Runs on a background thread and assigns owner.products directly; the returned value is
	 * always null.
	 */
	private final String loadData(final String... pageIndex) {
		String result = null;
		// A loadType with no fetching branch, such as 6, leaves owner.products unchanged.
		if (owner.loadType == 0) {
			owner.getActivity();
			owner.products = DataFetcher.fetchZhuFengList(refresh);
		} else if (owner.loadType == 1) {
			owner.getActivity();
			owner.products = DataFetcher.fetchListByCid(pageIndex[0], refresh);
		} else if (owner.loadType == 2) {
			owner.getActivity();
			owner.products = DataFetcher.fetchTomorrowList(refresh);
		} else if (owner.loadType == 3) {
			owner.getActivity();
			owner.products = DataFetcher.fetchTmzkList(owner.searchKey, refresh);
		} else if (owner.loadType == 4) {
			owner.getActivity();
			owner.products = DataFetcher.fetchBrandGroupList("" + owner.pageIndex, refresh);
		} else if (owner.loadType == 5) {
			owner.getActivity();
			owner.products = DataFetcher.fetchOnlineDealList(refresh);
		} else if (owner.loadType == 6) {
			
		} else if (owner.loadType == 7) {
			owner.getActivity();
			owner.products = DataFetcher.fetchTejiaCategoryList("" + owner.pageIndex, refresh);
		} else if (owner.loadType == 9) {
			owner.getActivity();
			owner.products = DataFetcher.fetchOnlineGoodsList(refresh);
		} else if (owner.loadType == 10) {
			owner.getActivity();
			owner.products = DataFetcher.fetchForPhoneList(refresh);
		} else if (owner.loadType == 11) {
			owner.getActivity();
			owner.products = DataFetcher.fetchChaoshiList("" + owner.pageIndex, refresh);
		} else if (owner.loadType == 12) {
			owner.getActivity();
			owner.products = DataFetcher.fetchFromTenList(refresh);
		} else if (owner.loadType == 13) {
			owner.getActivity();
			owner.products = DataFetcher.fetchQingcangList("" + owner.pageIndex, refresh);
		} else if (owner.loadType == 14) {
			owner.getActivity();
			owner.products = DataFetcher.fetchJuhuasuanList(refresh);
		} else if (owner.loadType == 15) {
			owner.getActivity();
			owner.products = DataFetcher.fetchTejiaList("" + owner.pageIndex, refresh);
		} else if (owner.loadType == 16) {
			owner.getActivity();
			owner.products = DataFetcher.fetchZhiDeMaiList("" + owner.pageIndex, refresh);
        } else if (owner.loadType == 17) {
        	// Favorites are read through the activity and take no refresh flag.
        	owner.products = DataFetcher.loadFavoriteGoods(owner.getActivity());
        }else if(owner.loadType == 18){
        	owner.getActivity();
        	owner.products = DataFetcher.fetchGoodsList(refresh);
        }else if (owner.loadType == 8) {
			// If reading or parsing the cache throws, products keep their previous value.
			try {
				String jsonString = DataFetcher.readCacheFile("wantproducts.txt");
				owner.products = DataFetcher.parseGoodsJson(jsonString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (owner.products != null) {
				GoodsItem want = new GoodsItem();
				// A GoodsItem instance serves as the comparator for the sort.
				Collections.sort(owner.products, want);
			}
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadData((String[])params);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		// The spinner is hidden either way. An empty or missing list shows the empty view instead
		// of the list.
		if (owner.products != null && owner.products.size() > 0) {
			owner.loadingView.setVisibility(View.INVISIBLE);
			owner.listView.setVisibility(View.VISIBLE);
		} else {
			owner.loadingView.setVisibility(View.INVISIBLE);
			owner.emptyView.setVisibility(View.VISIBLE);
		}
		if (owner.products != null) {
			// A refresh swaps the data into the existing adapter. A normal load, or a refresh
			// before any list came, builds a new adapter using the current sortMode.
			if (loadType == 1 && owner.adapter != null) {
				owner.adapter.items = owner.products;
				owner.adapter.notifyDataSetChanged();
				owner.listView.onRefreshComplete();
			} else {
				owner.adapter = new DisplayModeAdapter(owner.getActivity(), owner.products).setSourceId(owner.sortMode);
				owner.list.setAdapter(owner.adapter);
				if (loadType == 1) {
					owner.listView.onRefreshComplete();
				}
			}
		} else {
			// A failed refresh still has to end the refresh indicator.
			if (loadType == 1) {
				owner.listView.onRefreshComplete();
			}
		}
	}
	
	@Override
	protected final void onPreExecute() {
		// Hides any empty view left over from a previous load before this one starts.
		owner.emptyView.setVisibility(View.INVISIBLE);
		super.onPreExecute();
	}
}
