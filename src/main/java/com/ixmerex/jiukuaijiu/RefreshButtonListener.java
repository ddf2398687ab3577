/*
 * Reloads the page that the detail screen's web view shows; the reload button's listener does the
 * same.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class RefreshButtonListener implements View.OnClickListener {
	final ItemDetailActivity activity;

	RefreshButtonListener(final ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.webView.reload();
	}
}
