/*
 * Builds a tabbed pager screen from the launching intent. It creates one CategoryProductFragment
 * per indexed page, each titled and configured from its extras, and hands them to NFViewPager with
 * tab sizes derived from the screen size. A header sits above the pager. Its measured height is
 * hidden below the bottom through negative padding. FragmentScrollListener, which every page
 * receives, scrolls scrollLayout by the header height to hide or reveal the header.
 * FragmentScrollListener reads and changes headerLayout, scrollLayout and scrollState. onDetach
 * clears the Fragment superclass's child fragment manager field through reflection.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolio.NFScrollableLinearLayout;
import com.alnolio.NFViewPager;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.api.LoadCallback;
import com.ixmerex.jiukuaijiu.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class ItemPagerFragment extends Fragment {
	private ImageView closeButton = null;
	private ImageView shareButton = null;
	private TextView titleView = null;
	private NFViewPager pager = null;
	private ViewPager innerPager = null;
	FrameLayout headerLayout = null;
	private int headerHeight = 0;
	/**
	 * 0 while the header is showing, 1 after onSwipeUp has scrolled it away.
	 * FragmentScrollListener flips this value so the two swipes alternate.
	 */
	int scrollState = 0;
	/**
	 * Parallel to pageSources: entry i of each list describes page i, so both must be filled
	 * together.
	 */
	private List titles = new ArrayList();
	private List pageSources = new ArrayList();
	NFScrollableLinearLayout scrollLayout = null;
	/**
	 * A single instance is shared by every page built below, so a swipe on any page moves the same
	 * header.
	 */
	private LoadCallback scrollListener = new FragmentScrollListener(this);
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_item_pager, container, false);
		Intent intent = getActivity().getIntent();
        int count = intent.getIntExtra("itemcount", 0);
        // When the extra is absent, 15 is used, and every page receives the same mode as its
        // source.
        int mode = intent.getIntExtra("mode", 15);
        int currentindex = intent.getIntExtra("currentindex", 0);
        // Extras are indexed by page: toubu<i> is the tab title, and type<i> and typecode<i>
        // configure that page. A missing itemcount gives zero pages. A view created again starts
        // its pages over.
        titles.clear();
        pageSources.clear();
        for (int i = 0; i < count; i++) {
			String pagetitle = intent.getStringExtra("toubu" + i);
			titles.add(pagetitle);
			CategoryProductFragment productFragment = new CategoryProductFragment()
				.withSource(mode)
				.withPage(intent.getIntExtra("type" + i, 0))
				.withCategory(intent.getStringExtra("typecode" + i))
				.withListener(scrollListener);
			pageSources.add(productFragment);
		}
        scrollLayout = (NFScrollableLinearLayout)layout.findViewById(R.id.fragmentItemPagerRoot);
        headerLayout = (FrameLayout)layout.findViewById(R.id.fragmentItemPagerTitle);
        titleView = (TextView)layout.findViewById(R.id.itemPagerTitle);
        closeButton = (ImageView)layout.findViewById(R.id.itemPagerClose);
        shareButton = (ImageView)layout.findViewById(R.id.itemPagerShare);
        pager = (NFViewPager)layout.findViewById(R.id.fragmentItemPagerPager);
        closeButton.setOnClickListener(new CloseClickListener(this));
        String title = getActivity().getIntent().getStringExtra("title");
		titleView.setText(title);
		// Tab sizes scale with the screen. On a 720 by 1280 screen, each width argument is
		// 720*6/100 = 43, and each height argument is (int)(1.5*1280/200) = 9.
		pager.setup(5000, titles, pageSources, getChildFragmentManager(), DataFetcher.screenWidth * 6 / 100,
				DataFetcher.screenWidth * 6 / 100, (int)(1.5 * DataFetcher.screenHeight / 200),
				(int)(1.5 * DataFetcher.screenHeight / 200), Color.rgb(222, 241, 253), Color.rgb(51, 158, 226),
				Color.rgb(102, 102, 102), Color.rgb(51, 158, 226));
		innerPager = pager.getViewPager();
		pager.selectTab(currentindex);
		// Inside onCreateView the header has not been laid out yet, so it is measured explicitly.
		// The bottom padding is then set to minus that height, extending the content area below
		// the layout's bottom edge by the header's height.
		DataFetcher.measureView(headerLayout);
		headerHeight = headerLayout.getMeasuredHeight();
		scrollLayout.setPadding(0, 0, 0, -headerHeight);
		return layout;
	}
	
	
	@Override
public final void onDetach()  
{  
    super.onDetach();  
  
    try   
    {  
      // Sets Fragment's private mChildFragmentManager field to null once detached. If the field is
      // not found or access is refused, the failure is rethrown as a RuntimeException.
      Field childFragmentManager = Fragment.class  
          .getDeclaredField("mChildFragmentManager");  
      childFragmentManager.setAccessible(true);  
      childFragmentManager.set(this, null);  
  
    }   
    catch (NoSuchFieldException e)   
    {  
      throw new RuntimeException(e);  
    }   
    catch (IllegalAccessException e)   
    {  
      throw new RuntimeException(e);  
    }  
}  
}
