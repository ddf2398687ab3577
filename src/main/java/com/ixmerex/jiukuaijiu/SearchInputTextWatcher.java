/*
 * Keeps the clear button in step with the search field: shown while the field holds any text, gone
 * when it is empty.
 */
package com.ixmerex.jiukuaijiu;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchInputTextWatcher implements TextWatcher {
	final SearchInputAty activity;

	SearchInputTextWatcher(final SearchInputAty activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(final Editable s) {
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		// GONE rather than INVISIBLE, so the button takes no layout space while the field is
		// empty.
		if (s.length() > 0) {
			activity.clearTextButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearTextButton.setVisibility(View.GONE);
		}
	}
}
