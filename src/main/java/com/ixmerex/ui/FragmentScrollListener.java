package com.ixmerex.ui;

import com.ixmerex.api.LoadCallback;

/**
 * scrollState makes onSwipeUp and onSwipeDown alternate; a repeated call in the same state does nothing.
 */
final class FragmentScrollListener implements LoadCallback {
	final ItemPagerFragment owner;
	
	FragmentScrollListener(ItemPagerFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onSwipeUp() {
		if (owner.scrollState == 0) {
			int headerHeight = owner.headerLayout.getHeight();
			owner.scrollLayout.smoothScroll(0, headerHeight);
			owner.scrollState = 1;
		}
	}

	@Override
	public final void onSwipeDown() {
		if (owner.scrollState == 1) {
			int headerHeight = owner.headerLayout.getHeight();
			owner.scrollLayout.smoothScroll(headerHeight, -headerHeight);
			owner.scrollState = 0;
		}
	}
}
