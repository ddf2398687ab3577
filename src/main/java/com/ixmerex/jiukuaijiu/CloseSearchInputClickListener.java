/*
 * Closes the search input screen on tap, without submitting or saving anything typed into the
 * field.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class CloseSearchInputClickListener implements View.OnClickListener {
	final SearchInputAty activity;

	CloseSearchInputClickListener(final SearchInputAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
