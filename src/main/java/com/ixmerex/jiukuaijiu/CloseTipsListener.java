/*
 * Hides the detail screen's tips layout on click; GONE rather than INVISIBLE, so the layout also
 * gives up its space.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class CloseTipsListener implements View.OnClickListener {
	final ItemDetailActivity activity;

	CloseTipsListener(final ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.tipsLayout.setVisibility(View.GONE);
	}
}
