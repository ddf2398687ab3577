/*
 * Back button of the person picker; it calls finish() and never setResult.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

/**
 * Closes the person picker without a pick; the result stays RESULT_CANCELED.
 */
final class PersonalIDBackListener implements View.OnClickListener {
	final PersonalIDSelectActivity activity;

	PersonalIDBackListener(PersonalIDSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
