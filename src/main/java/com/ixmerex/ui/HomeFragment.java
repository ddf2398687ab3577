/*
 * Shows the home tab: a pull-to-refresh product list whose header holds a banner carousel and
 * shortcut buttons, plus a loading animation, an empty image and a back-to-top button.
 * onCreateView builds the banner items from the hosting activity's intent, wires the header
 * buttons to their listeners, sets up the list with a ListRefreshListener and starts a
 * ProductsLoadTask for the first load. On completion the load tasks write the shared products list
 * and update productAdapter, the loading and empty images and the list view, while the listeners
 * toggle backToTopLayout.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alnolio.NFImageSwitcher;
import com.alnolio.NFListView;
import com.ixmerex.adapter.DisplayModeAdapter;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.api.LoadCallback;
import com.ixmerex.jiukuaijiu.R;
import com.ixmerex.model.BannerItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class HomeFragment extends Fragment {

	private NFImageSwitcher bannerSwitcher = null;
	
	private List<Fragment>bannerFragments = null;
	private LinearLayout bannerContainer = null;
	private RelativeLayout listHeader = null;
	private ImageView newArrivalsButton = null;
	private ImageView tomorrowPreviewButton = null;
	private ImageView activityButton = null;
	private ImageView cap20Button = null;
	private ImageView dailyPicksButton = null;
	NFListView refreshListView = null;
	ListView listView = null;
	/**
	 * Each ProductsLoadTask replaces this list. The adapter starts on this empty list and is
	 * pointed at the new one after each load.
	 */
	List products= new ArrayList();
	DisplayModeAdapter productAdapter = null;
	
	ImageView emptyImage = null;
	ImageView loadingImage = null;
	AnimationDrawable loadingAnimation = null;
	
	RelativeLayout backToTopLayout = null;
	private ImageView backToTopButton = null;
	
	public HomeFragment(){}
	private boolean loaded = false;
	private List pendingItems = null;
	private boolean refreshing = false;
	/**
	 * A raw list of BannerItem, rebuilt from intent extras on every onCreateView.
	 */
	public List bannerItems = null;
	LoadCallback callback = null;
	/**
	 * Returns this so it chains with construction, as CategoryTabsFragment does;
	 * ListRefreshListener forwards swipe events to this callback only when it is not null.
	 */
	public final HomeFragment setCallback(LoadCallback callback)
	{
		this.callback = callback;
		return this;
	}
	
    /**
     * Does nothing before onCreateView creates the adapter. Otherwise it stores the mode under
     * displaymode, switches the adapter and moves the list so the same products stay in view: with
     * first visible position 10, mode 1 selects row 5 and any other mode selects row 20.
     */
    public final void setDisplayMode(int mode)
    {
    	if(productAdapter != null)
    	{
    		int firstPosition =  listView.getFirstVisiblePosition()  ;
    		SharedPreferences.Editor editor = DataFetcher.preferences.edit(); 
    		editor.putInt("displaymode", mode); 
    		editor.commit();
    		productAdapter.displayMode = mode;
    		productAdapter.notifyDataSetChanged();
    		// the single-column mode shows half as many rows as the two-column mode
    		if(mode == 1)
    		{
    			listView.setSelection(firstPosition/2)  ;
    		}else
    		{
    			listView.setSelection(firstPosition*2)  ;
    		}
    	}
	
    }
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 System.out.println("*****************************************:homecreate");
		View view = inflater.inflate(R.layout.fragment_home , container, false);
		View listHeaderView = inflater.inflate(R.layout.fragment_list_header, container, false);
		bannerItems = new ArrayList<BannerItem>();
		Intent intent = getActivity().getIntent();
		// The banner count comes from the intent and defaults to 0; for a count of 2 the keys read
		// are title0, linkurl0 and iphonezimg0, then title1, linkurl1 and iphonezimg1.
		int bannerCount = intent.getIntExtra("bannercount", 0);
		for(int i = 0 ; i < bannerCount ; i++)
		{
			BannerItem item = new BannerItem();
		    item.title = intent.getStringExtra("title"+i);
		    item.linkUrl = intent.getStringExtra("linkurl"+i);
		    item.imageUrl = intent.getStringExtra("iphonezimg"+i);
		    bannerItems.add(item);
		}
		refreshListView = (NFListView)view.findViewById(R.id.refresh_list_view);
		
	    
		backToTopLayout = (RelativeLayout)view.findViewById(R.id.back_to_top_layout);
		backToTopButton = (ImageView)view.findViewById(R.id.back_to_top_button);
		

		emptyImage = (ImageView)view.findViewById(R.id.emptyImage1);
		
		loadingImage = (ImageView)view.findViewById(R.id.loadingImage);
		loadingImage.setBackgroundResource(2130968576);
		loadingAnimation =   (AnimationDrawable) loadingImage.getBackground();
		// The frame animation loops; LoadingPreDrawListener2 starts it when the view tree is about
		// to draw.
		loadingAnimation.setOneShot(false);
    	loadingImage.getViewTreeObserver().addOnPreDrawListener(new LoadingPreDrawListener2(this));
		listHeader = (RelativeLayout)listHeaderView.findViewById(R.id.list_header);
		
		newArrivalsButton = (ImageView)listHeaderView.findViewById(R.id.new_arrivals_button);
		tomorrowPreviewButton = (ImageView)listHeaderView.findViewById(R.id.tomorrow_preview_button);
		cap20Button =(ImageView)listHeaderView.findViewById(R.id.cap_20_button);
		dailyPicksButton = (ImageView)listHeaderView.findViewById(R.id.daily_picks_button);
		activityButton = (ImageView)listHeaderView.findViewById(R.id.activity_button);
		activityButton.setOnClickListener(new LoginClickListener(this));
		cap20Button.setOnClickListener(new Cap20ClickListener(this));
		dailyPicksButton.setOnClickListener(new DailyPicksClickListener(this));
		bannerContainer = (LinearLayout)listHeaderView.findViewById(R.id.banner_container);
		RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams)bannerContainer.getLayoutParams();
		// The banner height keeps a 21:64 ratio to the screen width; a 1080-pixel screen gives
		// 21*1080/64 = 354.
		bannerParams.height = 21*DataFetcher.screenWidth/64;
		bannerContainer.setLayoutParams(bannerParams);
		tomorrowPreviewButton.setOnClickListener(new TomorrowPreviewClickListener(this));
		newArrivalsButton.setOnClickListener(new NewArrivalsClickListener(this));
		bannerSwitcher = new NFImageSwitcher(getActivity());
		bannerFragments = new ArrayList<Fragment>();
		
		// With no banner items the carousel area is hidden, but the switcher is still set up with
		// an empty page list.
		if(bannerItems.size() > 0)
		{
			
		}else
		{
			bannerContainer.setVisibility(View.GONE);
		}
		for(int i = 0 ; i < bannerItems.size() ; i++)
		{
			bannerFragments.add(new BannerFragment().setItem((BannerItem)bannerItems.get(i)));
		}
		int[]gravity = new int[2];
		gravity[0]= RelativeLayout.ALIGN_PARENT_BOTTOM;
		gravity[1]= RelativeLayout.ALIGN_PARENT_LEFT;
		// Banner pages live in this fragment's child fragment manager, which onDetach later
		// clears.
		bannerSwitcher.setup(R.drawable.image_otherdot_selected, R.drawable.image_otherdot, super.getChildFragmentManager(), bannerFragments, gravity,
				DataFetcher.dipToPx(getActivity(), 15), DataFetcher.dipToPx(getActivity(), 7));
		
		bannerContainer.addView(bannerSwitcher);
		
		android.widget.AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, android.widget.AbsListView.LayoutParams.WRAP_CONTENT);
		listHeader.setLayoutParams(params);
		// The header was inflated without being attached, so it gets list layout params before it
		// is handed to the list as its top view.
		refreshListView.setTopView(listHeader);
		new ProgressBar(getActivity());
		refreshListView.setup(new View(getActivity()), new View(getActivity()), new ListRefreshListener(this));
		listView = refreshListView.getListView();
        listView.setDivider(new ColorDrawable(0xfff6f6f6));   
        listView.setDividerHeight(2);   		
		// The adapter shares the products list; later loads replace its items and call
		// notifyDataSetChanged.
		productAdapter = new DisplayModeAdapter(getActivity(), products);
		listView.setAdapter(productAdapter);
		// Stopped in onDestroyView, with this view.
		bannerSwitcher.startSwitching();
		// The first load uses cache mode 0 and argument "0", the same argument a pull-to-refresh
		// passes.
		new ProductsLoadTask(this).execute(new String[]{"0"});
		backToTopButton.setOnClickListener(new BackToTopClickListener2(this));
		return view;
	}
	
	@Override
	public final void onDestroyView()
	{
		// A view created again starts its own carousel, so this one stops with its view.
		bannerSwitcher.stopSwitching();
		super.onDestroyView();
	}

	@Override
	public final void onDestroy()
	{
		// Stops the carousel again when the fragment itself is destroyed.
		bannerSwitcher.stopSwitching();
		super.onDestroy();
	}

	/**
	 * Same reflection step as in CategoryTabsFragment: after detach the private child manager
	 * field is set to null, and lookup failures become a RuntimeException.
	 */
	@Override  
	public final void onDetach() {  
	    super.onDetach();  
	    try {  
	        Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");  
	        childFragmentManager.setAccessible(true);  
	        childFragmentManager.set(this, null);  
	    } catch (NoSuchFieldException e) {  
	        throw new RuntimeException(e);  
	    } catch (IllegalAccessException e) {  
	        throw new RuntimeException(e);  
	    }  
	}
}
