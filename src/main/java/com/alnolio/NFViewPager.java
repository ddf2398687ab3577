/*
 * Builds a horizontally scrollable tab strip above a ViewPager: one TextView per title, then a 2
 * px indicator bar under the strip, sized to the first tab. setup creates every view and stores
 * the tab list and colors that selectTab later uses. Each title gets a TabClickListener holding
 * its index, and the pager gets a TabPageChangeListener. selectTab moves the pager and recolors
 * the titles.
 */
package com.alnolio;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持点击按钮，切换滑动的view
 * 
 */
public class NFViewPager extends LinearLayout {
	HorizontalScrollView tabScroll = null;
	private LinearLayout tabContainer = null;											// 所有元素的父容器
	private LinearLayout tabRow = null;														// tab父容器
	LinearLayout indicatorRow = null;																// indicator父容器
	LinearLayout indicator = null;																		// 可移动的小横线
	/**
	 * Title TextViews in tab order; selectTab casts each entry to TextView.
	 */
	List tabViews = null;																							// 标题数组
	List fragments = null;																						// page数据
	private int selectedIndex = 0;
	ViewPager viewPager = null;
	/**
	 * Text colors stored by setup for selectTab to apply.
	 */
	int selectedColor = 0;
	int normalColor = 0;
	private Context context = null;

	public NFViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;

		this.tabViews = new ArrayList();
		this.tabScroll = new HorizontalScrollView(context);
		this.tabScroll.setHorizontalScrollBarEnabled(false);
		this.tabContainer = new LinearLayout(context);
		this.tabContainer.setOrientation(LinearLayout.VERTICAL);
		this.viewPager = new ViewPager(context);
		this.tabRow = new LinearLayout(context);
		this.tabRow.setOrientation(LinearLayout.HORIZONTAL);
		this.indicatorRow = new LinearLayout(context);
		this.indicatorRow.setOrientation(LinearLayout.HORIZONTAL);
		this.indicator = new LinearLayout(context);
		this.indicator.setOrientation(LinearLayout.HORIZONTAL);
	}

	public final ViewPager getViewPager() {
		return this.viewPager;
	}

	/**
	 * 点击button时激发的动作
	 * 
	 * @param index
	 */
	public final void selectTab(int index) {
		this.viewPager.setCurrentItem(index);
		
		// Only the title at index gets selectedColor; an index outside the list leaves every title
		// in normalColor.
		for(int i = 0, size = this.tabViews.size(); i < size; i++) {
			if(index == i) {
				((TextView) this.tabViews.get(i)).setTextColor(this.selectedColor);
			} else {
				((TextView) this.tabViews.get(i)).setTextColor(this.normalColor);
			}
		}

	}

	/**
	 * Call once, since each call appends to tabViews and tabRow. tabTitles must hold at least one
	 * title, because the indicator is sized from tab 0.
	 */
	public final void setup(int id, List tabTitles, List fragments, FragmentManager fm, int paddingLeft,
			int paddingRight, int paddingTop, int paddingBottom, int colorIndicatorRow, int colorIndicator,
			int colorNormal, int colorSelected) {
		
		this.viewPager.setId(id);
		this.selectedColor = colorSelected;
		this.normalColor = colorNormal;
		this.fragments = fragments;
		
		// 放置所有标签
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView title = null;

		for (int i = 0; i < tabTitles.size(); i++) {
			title = new TextView(this.context);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			title.setText((CharSequence) tabTitles.get(i));
			// Each listener keeps its own index i.
			title.setOnClickListener(new TabClickListener(this, i));
			title.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			// Tab 0 starts selected, matching setCurrentItem(0) below.
			if (i == 0) {
				title.setTextColor(colorSelected);
			} else {
				title.setTextColor(colorNormal);
			}
			this.tabViews.add(title);
			// All titles share one params object of WRAP_CONTENT size.
			this.tabRow.addView(title, params);
		}

		LayoutParams params_2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.tabContainer.addView(tabRow, params_2);

		this.indicator.setBackgroundColor(colorIndicator);
		View view = (View) this.tabViews.get(0);

		// 给第一个标签量体裁衣
		android.view.ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}

		// Tab 0 was added with WRAP_CONTENT params, so both specs are UNSPECIFIED and measure
		// gives its natural size, text plus the padding set above, before any layout pass.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int childHeightSpec = p.height;
		if (childHeightSpec > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(childHeightSpec, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(childWidthSpec, childHeightSpec);
		
		// The indicator is 2 px high and as wide as tab 0; a measured width of 120 gives a 120 by
		// 2 bar.
		params_2 = new LayoutParams(((TextView) this.tabViews.get(0)).getMeasuredWidth(), 2);
		this.indicatorRow.addView(indicator, params_2);
		this.indicatorRow.setBackgroundColor(colorIndicatorRow);

		LayoutParams indicatorRowParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		this.tabContainer.addView(this.indicatorRow, indicatorRowParams);

		LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Tabs and indicator share one vertical container inside the HorizontalScrollView, so they
		// scroll sideways together.
		this.tabScroll.addView(tabContainer, containerParams);

		LayoutParams scrollParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		this.addView(this.tabScroll, scrollParams);

		/**
		 * 添加view page
		 */
		LayoutParams pagerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		// 设置数据
		this.viewPager.setAdapter(new LoggingFragmentPagerAdapter(fm, this.fragments));
		// 默认选中第一个
		this.viewPager.setCurrentItem(0);
		// 监听变换
		this.viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		// The pager is added after the tab strip, so it follows the strip in this layout.
		this.addView(viewPager, pagerParams);
	}
}
