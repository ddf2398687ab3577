/*
 * Drives the image switcher's paging: it records the page being scrolled, and when scrolling stops
 * it picks the next page to auto-switch to and highlights the matching indicator dot. The
 * direction bounces between the two ends. When mode is not 0, the next arrow is hidden on the last
 * page. In mode 0, each page selection restarts the auto-switch timer.
 */
package com.alnolio;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;

public final class ImageSwitcherPageChangeListener implements
OnPageChangeListener {

	private int currentPage;
	private int pageCount;
	final NFImageSwitcher switcher;

	public ImageSwitcherPageChangeListener(NFImageSwitcher switcher) {
		this.switcher = switcher;
		this.currentPage = 1;
		// The count is read once, so images added to the switcher later are not covered by the
		// bounce or the dots.
		this.pageCount = switcher.images.size();
	}

	public final void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// With 3 pages, idling on page 2 sets forward false, so the pending page is 1; idling
			// on page 0 sets it true, so the pending page is again 1.
			if (currentPage == 0) {
				switcher.forward = true;
			}
			if (currentPage == pageCount - 1) {
				switcher.forward = false;
			}
			if (switcher.forward) {
				switcher.pendingPage = currentPage + 1;
			} else {
				switcher.pendingPage = currentPage - 1;
			}
			for (int i = 0; i < pageCount; i++) {
				if (currentPage == i) {
					((ImageView) switcher.dotViews.get(i))
					.setImageResource(switcher.selectedDot);
				} else {
					((ImageView) switcher.dotViews.get(i))
					.setImageResource(switcher.normalDot);
				}
			}
		}
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.currentPage = position;
		if (switcher.mode != 0) {
			if (position == -1 + switcher.images.size()) {
				switcher.nextArrow.setVisibility(View.INVISIBLE);
			} else {
				switcher.nextArrow.setVisibility(View.VISIBLE);
			}
		}
	}

	public final void onPageSelected(int position) {
		if (switcher.mode == 0)
		{
			switcher.stopAutoSwitch();
			// Stopping first keeps only one timer running after the restart.
			switcher.startAutoSwitch();
		}
	}
}
