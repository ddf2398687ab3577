/*
 * A goods list page. onCreateView builds the list, starts the loading animation through
 * LoadingAnimStarter2, attaches ProductListEventListener and starts a ProductDataTask. That task
 * fetches one goods list without reading the page, keyword or category, then writes products,
 * adapter and view visibility back into this fragment's package-private fields. The with methods
 * configure the fragment and must run before its view is created; setDisplayMode and
 * getDisplayMode act on the adapter built by the first load that returns a list.
 */
package com.ixmerex.ui;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alnolio.NFListView;
import com.ixmerex.adapter.GoodsListAdapter;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.api.LoadCallback;
import com.ixmerex.jiukuaijiu.R;

import java.util.List;

public final class ProductListFragment3 extends Fragment {
	int page = 0;
	private int source = 0;
	private String keyword = null;
	private String category = null;
	NFListView listView = null;
	List products = null;
	GoodsListAdapter adapter = null;
	ListView productList = null;
	int clickMode = 0;
	private boolean resumed = false;
	ImageView emptyView = null;
	ImageView loadingView = null;
	AnimationDrawable loadingAnim = null;
	RelativeLayout backToTopLayout = null;
	private ImageView backToTopButton = null;
	LoadCallback listener = null;
	
	public ProductListFragment3 withKeyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	/**
	 * Unlike CategoryProductFragment's version, this neither saves the mode nor moves the scroll
	 * position; with a null adapter it does nothing.
	 */
	public void setDisplayMode(int mode) {
		if (adapter != null) {
			adapter.displayMode = mode;
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Deletes the cached want list and empties the shown list; if the delete throws, the trace is
	 * printed and the empty view stays hidden.
	 */
	public boolean reloadWantList() {
		try {
			DataFetcher.deleteCacheFile("wantproducts.txt");
			this.emptyView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (this.products != null) {
			this.products.clear();
			adapter.notifyDataSetChanged();
		}
		return true;
	}

	public ProductListFragment3 withPage(int page) {
		this.page = page;
		return this;
	}
	
	public ProductListFragment3 withCategory(String category) {
		this.category = category;
		return this;
	}
	
	/**
	 * Does not refetch the list. It calls clearFavoriteGoods, ignores the result, and empties the
	 * list.
	 */
	public boolean reloadFromNetwork() {
		DataFetcher.clearFavoriteGoods(getActivity());
		this.emptyView.setVisibility(View.VISIBLE);
		if (this.products != null) {
			this.products.clear();
			adapter.notifyDataSetChanged();
		}
		return true;
	}

	/**
	 * adapter is set only when a non-refresh ProductDataTask gets a non-null list.
	 */
	public int getDisplayMode() {	
		return adapter.displayMode;
	}
	
	public ProductListFragment3 withClickMode(int clickMode) {
		this.clickMode = clickMode;
		return this;
	}
	
	/**
	 * Source 17 turns on the reload in onResume.
	 */
	public ProductListFragment3 withSource(int src) {
		this.source = src;
		return this;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.nf_list, container, false);
		listView = (NFListView)v.findViewById(R.id.listback);
		backToTopLayout = (RelativeLayout)v.findViewById(R.id.footer_layout);
		backToTopButton = (ImageView)v.findViewById(R.id.back_top_button);
		emptyView = (ImageView)v.findViewById(R.id.empty_view);
		loadingView = (ImageView)v.findViewById(R.id.loading_view);
		loadingView.setBackgroundResource(R.drawable.loading_anim);
		loadingAnim = (AnimationDrawable) loadingView.getBackground();
		loadingAnim.setOneShot(false);

		// Each pre-draw pass calls start on the animation; ProductDataTask hides the loading view
		// once it finishes.
		loadingView.getViewTreeObserver().addOnPreDrawListener(new LoadingAnimStarter2(this));

		new ProgressBar(getActivity());
		listView.setup(new View(getActivity()), 
				new View(getActivity()), 
				new ProductListEventListener(this));
		
		productList = listView.getListView();
		productList.setDivider(new ColorDrawable(0xFFF6F6F6));
		productList.setDividerHeight(2);
		// The page string is passed, but ProductDataTask ignores its parameters.
		new ProductDataTask(ProductListFragment3.this).execute("" + page);
		
		backToTopButton.setOnClickListener(new ProductToTopListener(this));
		return v;
	}
	
	/**
	 * For source 17, every resume after the first runs a non-refresh task, which builds a new
	 * GoodsListAdapter each time it gets a list.
	 */
	public void onResume() {
		if (source == 17) {
			if (resumed) {
				new ProductDataTask(ProductListFragment3.this).execute("" + page);
			} else resumed = true;
		}
		super.onResume();
	}
}
