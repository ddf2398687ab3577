/*
 * Opens the search input screen on tap, keeping the search activity underneath. The input screen
 * finishes itself once a search is submitted.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.view.View;

final class OpenSearchInputClickListener implements View.OnClickListener {
	final SearchAty activity;

	OpenSearchInputClickListener(final SearchAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(activity, SearchInputAty.class);
		activity.startActivity(intent);
	}
}
