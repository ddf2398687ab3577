/*
 * Moves the detail screen's web view forward one page on click when its history has a later page;
 * otherwise nothing happens.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class ForwardButtonListener implements View.OnClickListener {
	final ItemDetailActivity activity;

	ForwardButtonListener(final ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.webView.canGoForward()) {
			activity.webView.goForward();
		}
	}
}
