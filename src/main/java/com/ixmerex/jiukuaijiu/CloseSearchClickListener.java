/*
 * Finishes the search activity when the attached view is tapped, with no other cleanup.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class CloseSearchClickListener implements View.OnClickListener {
	final SearchAty activity;

	CloseSearchClickListener(final SearchAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
