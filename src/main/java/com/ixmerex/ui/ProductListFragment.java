/*
 * Sets up a pull-to-refresh product list page. It inflates the layout, finds the list and the
 * back-to-top, empty and spinner views, and starts CategoryDataTask to fill the list. It also
 * wires CategoryListEventListener, CategoryItemClickListener and CategoryToTopListener, passing
 * this fragment to each one. The fields are package-visible, and items starts as an empty list
 * rather than null. setCallback stores an optional LoadCallback in callback.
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
import com.ixmerex.adapter.RecommendAdapter;
import com.ixmerex.api.LoadCallback;
import com.ixmerex.jiukuaijiu.R;

import java.util.ArrayList;
import java.util.List;

public final class ProductListFragment extends Fragment {
	NFListView nfListView = null;
	ListView listView = null;
	List items = new ArrayList();
	RecommendAdapter adapter = null;
	ImageView emptyView = null;
	ImageView spinner = null;
	AnimationDrawable spinnerAnim = null;
	RelativeLayout backToTopLayout = null;
	private ImageView backToTopButton = null;
	LoadCallback callback = null;
	
	/**
	 * Returns this so the call can be chained straight after the constructor.
	 */
	public final ProductListFragment setCallback(LoadCallback callback) {
		this.callback = callback;
		return this;
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_category_item, container, false);
		nfListView = (NFListView)layout.findViewById(R.id.fragmentItemListView);
		backToTopLayout = (RelativeLayout)layout.findViewById(R.id.itemListLoadingLayout);
		backToTopButton = (ImageView)layout.findViewById(R.id.itemListBackToTop);
		emptyView = (ImageView)layout.findViewById(R.id.itemListLoadingIcon);
		spinner = (ImageView)layout.findViewById(R.id.itemListLoadingSpinner);
		// The spinner loops, and GuideAnimStarter is registered as its pre-draw listener, the same
		// arrangement MainFragment uses with LoadingPreDrawListener.
		spinner.setBackgroundResource(R.anim.spinner);
		spinnerAnim = (AnimationDrawable)spinner.getBackground();
		spinnerAnim.setOneShot(false);
		GuideAnimStarter spinnerListener = new GuideAnimStarter(this);
		spinner.getViewTreeObserver().addOnPreDrawListener(spinnerListener);
		new ProgressBar(getActivity());
		nfListView.setup(new View(getActivity()), new View(getActivity()), new CategoryListEventListener(this));
		listView = nfListView.getListView();
		listView.setDivider(new ColorDrawable(0xfff1f0f5));
		listView.setDividerHeight(10);
		listView.setOnItemClickListener(new CategoryItemClickListener(this));
		// The data task starts after the list and views are assigned and receives an empty string
		// as its only argument.
		new CategoryDataTask(this).execute("");
		backToTopButton.setOnClickListener(new CategoryToTopListener(this));
		return layout;
	}
}
