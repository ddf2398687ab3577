/*
 * Click listener that calls reload() on the detail screen's web view, fetching its current page
 * again.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class ReloadButtonListener implements View.OnClickListener {
	final ItemDetailActivity activity;

	ReloadButtonListener(final ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.webView.reload();
	}
}
