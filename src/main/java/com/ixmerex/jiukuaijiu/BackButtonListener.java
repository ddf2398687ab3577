/*
 * Steps the detail screen's web view back one page on click, and ignores the click when its
 * history has no earlier page.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
	final ItemDetailActivity activity;

	BackButtonListener(final ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		}
	}
}
