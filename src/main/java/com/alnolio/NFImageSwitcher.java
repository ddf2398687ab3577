/*
 * A RelativeLayout that stacks a full-size ViewPager of fragment pages under a row of dot
 * ImageViews, one per page. setup() builds the dots and attaches the adapter and the page change
 * listener, so the pager has no pages before it runs. startAutoSwitch() runs a Timer whose task
 * calls autoSwitch() off the UI thread, and autoSwitch() only sends message 1 to a handler made in
 * the constructor. pendingPage, forward, mode and nextArrow are package-visible so that this
 * handler, the listeners and the scroller, all given this switcher, can share them.
 */
package com.alnolio;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 图片轮播：a pager of fragments with a row of dots. In mode 0 (the banner) a Timer switches the
 * pages, bouncing at the ends. init() sets guide mode: a next arrow, hidden on the last page, and
 * no auto-switching.
 */
public class NFImageSwitcher extends RelativeLayout {
	ViewPager pager = null;
	/**
	 * Replaced by the list given to setup(); the adapter and the page change listener work from
	 * that list.
	 */
	List images = new ArrayList();										// 页面
	/**
	 * Filled only in setup(), so index i holds the dot for page i.
	 */
	List dotViews = new ArrayList();									// 圆点
	private LinearLayout dotRow = null;
	int selectedDot = 0;
	int normalDot = 0;
	int mode = 0;
	View nextArrow = null;
	// Page 0 shows first, so the first switch goes forward to page 1. After that the page change
	// listener sets both on every idle.
	int pendingPage = 1;
	boolean forward = true;
	/**
	 * Read by the scroller that initPager() installs, which is given this switcher; it has no
	 * effect if that swap failed.
	 */
	int scrollDuration = 800;
	private SwitchHandler handler = null;
	/**
	 * Null whenever auto-switching is stopped; a cancelled Timer cannot be scheduled again, so
	 * each start builds a new one.
	 */
	private Timer timer = null;
	private Context context = null;

	public NFImageSwitcher(Context context) {
		super(context);
		this.context = context;

		// Made on the UI thread, so the timer's messages are handled there.
		this.handler = new SwitchHandler(this);
		this.pager = new ViewPager(context);
		// The state adapter places the pages into the container with this id.
		this.pager.setId(5002);
		// Added first, so the arrow and the dot row added later draw on top of it.
		this.addView(this.pager, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		this.dotRow = new LinearLayout(context);
		this.dotRow.setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * 引导模式
	 */
	public final void init() {
		this.mode = 1;
		TextView arrow = new TextView(this.context);
		arrow.setText(">");
		arrow.setTextSize(30);
		arrow.setTextColor(Color.WHITE);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		this.nextArrow = arrow;
		this.addView(arrow, lp);
	}

	/**
	 * Every page scroll then lasts scrollDuration. ViewPager keeps its Scroller private, so it is
	 * swapped by reflection.
	 */
	public final void initPager() {
		try {
			// If the field is missing or inaccessible, the exception is only printed and the pager
			// keeps its own scroller and speed.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this.pager, new SwitchScroller(this, this.context, new DecelerateInterpolator()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Call once. rules are RelativeLayout verbs for the dot row, which sits marginLeft from the left
	 * and marginBottom from the bottom.
	 */
	public final void setup(int selectedDot, int normalDot, FragmentManager fm, List pages, int[] rules,
			int marginLeft, int marginBottom) {
		this.selectedDot = selectedDot;
		this.normalDot = normalDot;
		this.images = pages;

		// 一页一个圆点，第一个选中
		for (int i = 0; i < pages.size(); i++) {
			ImageView dot = new ImageView(this.context);
			if (i == 0) {
				dot.setImageResource(selectedDot);
			} else {
				dot.setImageResource(normalDot);
			}
			dot.setPadding(5, 0, 5, 0);
			// The listener keeps its index, so a dot always selects the same page.
			dot.setOnClickListener(new IndicatorClickListener(this, i));
			this.dotViews.add(dot);
			this.dotRow.addView(dot);
		}
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Each rule is added as a parent-relative verb with no anchor, e.g. ALIGN_PARENT_BOTTOM;
		// an empty array leaves the row at the top left.
		for (int i = 0; i < rules.length; i++) {
			lp.addRule(rules[i]);
		}
		lp.leftMargin = marginLeft;
		lp.bottomMargin = marginBottom;
		this.addView(this.dotRow, lp);

		this.pager.setAdapter(new FragmentListAdapter(fm, pages));
		// The listener reads the page count once, so it is made after images is set.
		this.pager.setOnPageChangeListener(new ImageSwitcherPageChangeListener(this));
	}

	public final void startSwitching() {
		this.startAutoSwitch();
	}

	public final void stopSwitching() {
		this.stopAutoSwitch();
	}

	/**
	 * Every 5 s the timer asks for the pending page.
	 */
	final void startAutoSwitch() {
		// Every call makes a fresh Timer; the first tick waits the same 5000 ms as the rest, so
		// page 0 stays up for a full period.
		this.timer = new Timer();
		this.timer.schedule(new SwitchTimerTask(this), 5000, 5000);
	}

	/**
	 * Safe to call when switching was never started.
	 */
	final void stopAutoSwitch() {
		if (this.timer != null) {
			this.timer.cancel();
			// Cleared so that a second stop does nothing.
			this.timer = null;
		}
	}

	/**
	 * Runs on the timer's thread, so the page change is handed to the UI thread.
	 */
	final void autoSwitch() {
		this.handler.sendEmptyMessage(1);
	}
}
