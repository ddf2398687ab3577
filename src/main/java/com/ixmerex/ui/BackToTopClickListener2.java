package com.ixmerex.ui;

import android.view.View;

final class BackToTopClickListener2 implements View.OnClickListener {
	final HomeFragment fragment;

	BackToTopClickListener2(HomeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Jumps straight to row 0 and hides the button at once, without waiting for onScrolling.
	 */
	@Override
	public final void onClick(View v) {
		fragment.listView.setSelection(0);
		fragment.backToTopLayout.setVisibility(View.INVISIBLE);

	}
}
