/*
 * Closes the ranking screen on tap by finishing its activity, which returns to the screen that
 * launched it.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class CloseRankingClickListener implements View.OnClickListener {
	final SearchRankingActivity activity;

	CloseRankingClickListener(final SearchRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}
