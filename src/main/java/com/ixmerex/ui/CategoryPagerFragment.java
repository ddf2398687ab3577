/*
 * Builds a tabbed pager of eleven CategoryProductFragment pages, each given a page number and the
 * shared load callback, then hands the titles and fragments to NFViewPager. withListener must be
 * called before onCreateView, because each child copies the callback when it is built.
 * setDisplayModeAll needs the viewPager field set in onCreateView, and it changes only the current
 * page and its direct neighbours. onDetach clears the support Fragment's child manager field by
 * reflection.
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

public final class CategoryPagerFragment extends Fragment {
	private NFViewPager pager = null;
	private List titles = null;
	private List fragments = null;
	private ViewPager viewPager = null;
	private LoadCallback listener = null;
	
	/**
	 * Returns this so it can be chained after the constructor; the value is read only when
	 * onCreateView builds the children.
	 */
	public CategoryPagerFragment withListener(LoadCallback listener) {
		this.listener = listener;
		return this;
	}
	
	public void setDisplayModeAll(int mode) {
		// Requires onCreateView to have run, since viewPager is assigned there.
		int index = viewPager.getCurrentItem();
		((CategoryProductFragment)fragments.get(index)).setDisplayMode(mode);
		// At the edges only two pages change: for index 0 pages 0 and 1, for the last index 10
		// pages 9 and 10.
		if (index - 1 >= 0) {
			((CategoryProductFragment)fragments.get(index - 1)).setDisplayMode(mode);
		}
		if (index + 1 < fragments.size()) {
			((CategoryProductFragment)fragments.get(index + 1)).setDisplayMode(mode);
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_category, container, false);
		pager = (NFViewPager)v.findViewById(R.id.view_pager);
		titles = new ArrayList();
		fragments = new ArrayList();
		
		// Titles match the fragments below by list position, so the second tab shows the fragment
		// built with page 9; page numbers do not follow tab order.
		titles.add("全部");
		titles.add("零食");
		titles.add("女装");
		titles.add("男装");
		titles.add("鞋包");
		titles.add("数码");
		titles.add("美妆");
		titles.add("配饰");
		titles.add("家居");
		titles.add("母婴");
		titles.add("其他");
		
		fragments.add(new CategoryProductFragment().withPage(0).withListener(listener));
		fragments.add(new CategoryProductFragment().withPage(9).withListener(listener));
		fragments.add(new CategoryProductFragment().withPage(2).withListener(listener));
		fragments.add(new CategoryProductFragment().withPage(3).withListener(listener));
		fragments.add(new CategoryProductFragment().withPage(6).withListener(listener));
		fragments.add(new CategoryProductFragment().withPage(1).withListener(listener));
		fragments.add(new CategoryProductFragment().withPage(8).withListener(listener));
		fragments.add(new CategoryProductFragment().withPage(7).withListener(listener));
		fragments.add(new CategoryProductFragment().withPage(4).withListener(listener));
		fragments.add(new CategoryProductFragment().withPage(5).withListener(listener));
		fragments.add(new CategoryProductFragment().withPage(10).withListener(listener));
		
		// The next four integers come from the screen size: two are 3% of the width and two are
		// 1.5 × height / 200, so a 1080×1920 screen gives 32, 32, 14 and 14 after truncation.
		pager.setup(5001, titles, fragments, getChildFragmentManager(), 
				DataFetcher.screenWidth * 3 / 100, 
				DataFetcher.screenWidth * 3 / 100,
				(int)(1.5 * DataFetcher.screenHeight / 200.0), (int)(1.5 * DataFetcher.screenHeight / 200.00),
				Color.rgb(222, 241, 253),
				Color.rgb(51, 158, 226), 
				Color.rgb(102, 102, 102),
				Color.rgb(51, 158, 226));
		
		// Kept so setDisplayModeAll can read the current page index.
		viewPager = pager.getViewPager();
		return v;
	}
	
	@Override
    public void onDetach() {
        super.onDetach();
        // reset the support library's child fragment manager through reflection
        try {
            // The name must match the private field in the support Fragment class; if it is
            // absent, the NoSuchFieldException is rethrown as a RuntimeException out of onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // With the field null, a later getChildFragmentManager call creates a new manager
            // instead of reusing the detached one.
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
