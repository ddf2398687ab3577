/*
 * One product-category list page. onCreateView inflates the list, wires the loading animation,
 * gesture listener and back-to-top button, then starts a ProductListLoadTask for its page. The
 * listener and task classes read and write the package-private fields, so those fields are state
 * shared with background results. The with methods return this for chaining and must run before
 * the view is created, because onCreateView and onResume read page and source. Display-mode calls
 * reach the adapter only after a load has created it.
 */
package com.ixmerex.ui;

import android.content.SharedPreferences;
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
import com.ixmerex.adapter.DisplayModeAdapter;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.api.LoadCallback;
import com.ixmerex.jiukuaijiu.R;

import java.util.List;

public final class CategoryProductFragment extends Fragment {
	/**
	 * Sent to every load task as a string; set through withPage.
	 */
	int page = 0;
	/**
	 * The value 17 makes onResume reload the list.
	 */
	int source = 0;
	private String keyword = null;
	String category = null;
	NFListView listView = null;
	List products = null;
	DisplayModeAdapter adapter = null;
	ListView productList = null;
	int clickMode = 0;
	/**
	 * Lets the first onResume pass without a reload, because onCreateView has just started one.
	 */
	private boolean resumed = false;
	ImageView emptyView = null;
	ImageView loadingView = null;
	AnimationDrawable loadingAnim = null;
	RelativeLayout backToTopLayout = null;
	private ImageView backToTopButton = null;
	LoadCallback listener = null;
	
	public CategoryProductFragment withListener(LoadCallback listener) {
		this.listener = listener;
		return this;
	}
	
	public CategoryProductFragment withKeyword(String keyword) {
		this.keyword = keyword;
		return this;
	}
	
	/**
	 * Unlike applyDisplayMode, this saves the mode under "displaymode" in the shared preferences
	 * and moves the scroll position.
	 */
	public void setDisplayMode(int mode) {
		if (adapter != null) {
			int offset = productList.getFirstVisiblePosition();
			SharedPreferences.Editor editor = DataFetcher.preferences.edit();
			editor.putInt("displaymode", mode);
			editor.commit();
			
			adapter.displayMode = mode;
			adapter.notifyDataSetChanged();

			// Mode 1 halves the first visible position and any other mode doubles it, using
			// integer division: position 10 becomes 5 or 20, and 7 becomes 3 in mode 1.
			if (mode == 1) {
				productList.setSelection(offset / 2);
			} else {
				productList.setSelection(offset * 2);
			}
		}
	}
	
	/**
	 * Deletes the cached want list file and empties the in-memory list; if the delete throws, the
	 * stack trace is printed and the empty view is not shown.
	 */
	public boolean reloadWantList() {
		try {
			DataFetcher.deleteCacheFile("wantproducts.txt");
			this.emptyView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The null check covers the time before any list has been assigned.
		if (this.products != null) {
			this.products.clear();
			adapter.notifyDataSetChanged();
		}
		return true;
	}

	public CategoryProductFragment withPage(int page) {
		this.page = page;
		return this;
	}
	
	public CategoryProductFragment withCategory(String category) {
		this.category = category;
		return this;
	}
	
	/**
	 * Changes only the adapter; the preference and the scroll position stay as they are.
	 */
	public void applyDisplayMode(int mode) {
		if (adapter != null) {
			adapter.displayMode = mode;
			adapter.notifyDataSetChanged();
		}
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
	 * Needs an adapter, which is null until a load has set one.
	 */
	public int getDisplayMode() {	
		return adapter.displayMode;
	}
	
	public CategoryProductFragment withClickMode(int clickMode) {
		this.clickMode = clickMode;
		return this;
	}
	
	public CategoryProductFragment withSource(int src) {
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

		// The animation starts from a pre-draw callback once the loading view is about to draw,
		// not here.
		loadingView.getViewTreeObserver().addOnPreDrawListener(new CategoryAnimStarter(this));

		new ProgressBar(getActivity());
		// Two plain views go to the list's setup, and CategoryProductEventListener receives its
		// refresh, scroll and swipe events.
		listView.setup(new View(getActivity()), 
				new View(getActivity()), 
				new CategoryProductEventListener(this));
		
		productList = listView.getListView();
		productList.setDivider(new ColorDrawable(0xFFF6F6F6));
		productList.setDividerHeight(2);
		// The first load runs each time the view is created, so recreating the view fetches the
		// page again.
		new ProductListLoadTask(CategoryProductFragment.this).execute("" + page);
		
		backToTopButton.setOnClickListener(new CategoryToTopButtonListener(this));
		return v;
	}
	
	@Override
	public void onResume() {
		// Only fragments built with source 17 reload on resume, and not on the first resume after
		// creation.
		if (source == 17) {
			if (resumed) {
				new ProductListLoadTask(CategoryProductFragment.this).execute("" + page);
			} else resumed = true;
		}
		super.onResume();
	}
}
