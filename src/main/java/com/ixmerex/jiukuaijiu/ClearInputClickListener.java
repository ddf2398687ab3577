/*
 * Empties the search field on tap, leaving any text watcher registered on it to react to the empty
 * text.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class ClearInputClickListener implements View.OnClickListener {
	final SearchInputAty activity;

	ClearInputClickListener(final SearchInputAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.searchInput.setText("");
	}
}
