/*
 * Builds the category tab pager from two parallel lists of eleven titles and eleven fragments.
 * Index 0 is a HomeFragment, and indexes 1 to 10 are CategoryProductFragment pages, each with
 * source 1 and its own page number. The callback from setCallback is handed to every page when the
 * view is created. setDisplayMode pushes a mode to the visible page and its neighbours, and
 * onDetach clears the child fragment manager field by reflection.
 */
package com.ixmerex.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnolio.NFViewPager;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.api.LoadCallback;
import com.ixmerex.jiukuaijiu.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class CategoryTabsFragment extends Fragment{
	private NFViewPager tabPager = null;
	private List<String> tabTitles = null;
	private List<Fragment> tabFragments = null;
	private ViewPager viewPager = null;
	public CategoryTabsFragment(){}
	private LoadCallback callback = null;
	/**
	 * Returns this for chaining; a callback set after onCreateView does not reach pages already
	 * built.
	 */
	public final CategoryTabsFragment setCallback(LoadCallback callback)
	{
		this.callback = callback;
		return this;
	}
    /**
     * Needs onCreateView to have run, since it reads viewPager. Only the current page and the
     * pages beside it get the mode: current item 0 updates pages 0 and 1, and item 10 updates
     * pages 10 and 9. Index 0 is cast to HomeFragment and every other index to
     * CategoryProductFragment, matching the order built in onCreateView.
     */
    public final void setDisplayMode(int mode)
    {
    	int currentItem = viewPager.getCurrentItem();
    	if(currentItem == 0)
    	{
    		((HomeFragment)tabFragments.get(currentItem)).setDisplayMode(mode);
    	}else
    	{
    		((CategoryProductFragment)tabFragments.get(currentItem)).setDisplayMode(mode);	
    	}
    	if(currentItem - 1 >=0)
    	{
    		if(currentItem - 1 == 0)
        	{
        		((HomeFragment)tabFragments.get(currentItem-1)).setDisplayMode(mode);
        	}else
        	{
        		((CategoryProductFragment)tabFragments.get(currentItem-1)).setDisplayMode(mode);	
        	}
    	}
    	if(currentItem + 1 < tabFragments.size())
    	{
    		if(currentItem + 1 == 0)
        	{
        		((HomeFragment)tabFragments.get(currentItem+1)).setDisplayMode(mode);
        	}else
        	{
        		((CategoryProductFragment)tabFragments.get(currentItem+1)).setDisplayMode(mode);	
        	}
    	}
    }
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_category_tabs , container, false);
		tabPager = (NFViewPager)view.findViewById(R.id.tab_pager_view);
		tabTitles = new ArrayList<String>();
		tabFragments = new ArrayList<Fragment>();
		tabTitles.add("全部");
		tabTitles.add("零食");
		tabTitles.add("女装");
		tabTitles.add("男装");
		tabTitles.add("鞋包");
		tabTitles.add("数码");
		tabTitles.add("美妆");
		tabTitles.add("配饰");
		tabTitles.add("家居");
		tabTitles.add("母婴");
		tabTitles.add("其他");
		// Fragments must stay in the same order as the titles; title i labels fragment i.
		tabFragments.add(new HomeFragment().setCallback(callback));
		tabFragments.add(new CategoryProductFragment().withSource(1).withPage(9).withListener(callback));
		tabFragments.add(new CategoryProductFragment().withSource(1).withPage(2).withListener(callback));
		tabFragments.add(new CategoryProductFragment().withSource(1).withPage(3).withListener(callback));
		tabFragments.add(new CategoryProductFragment().withSource(1).withPage(6).withListener(callback));
		tabFragments.add(new CategoryProductFragment().withSource(1).withPage(1).withListener(callback));
		tabFragments.add(new CategoryProductFragment().withSource(1).withPage(8).withListener(callback));
		tabFragments.add(new CategoryProductFragment().withSource(1).withPage(7).withListener(callback));
		tabFragments.add(new CategoryProductFragment().withSource(1).withPage(4).withListener(callback));
		tabFragments.add(new CategoryProductFragment().withSource(1).withPage(5).withListener(callback));
		tabFragments.add(new CategoryProductFragment().withSource(1).withPage(10).withListener(callback));
		// The size arguments scale with the screen size from DataFetcher: a 1080 by 1920 screen
		// gives 1080*3/100 = 32 and (int)(1.5*1920/200) = 14.
		tabPager.setup(5001, tabTitles,
				tabFragments, getChildFragmentManager(), DataFetcher.screenWidth*3/100, 
				DataFetcher.screenWidth*3/100, (int)(1.5*DataFetcher.screenHeight/200), (int)(1.5*DataFetcher.screenHeight/200),
				Color.rgb(222,241,253), Color.rgb(51,158,226), Color.rgb(102,102,102), Color.rgb(51,158,226));
		viewPager = tabPager.getViewPager();
		return view;
	}
	/**
	 * After detach, sets Fragment's private mChildFragmentManager to null, so
	 * getChildFragmentManager starts from null on a later attach; a missing or inaccessible field
	 * becomes a RuntimeException.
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
