/*
 * Opens the detail screen's layer only once its rows are loaded and when it is not already out;
 * unlike the menu button, it never closes it.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

/**
 * The similar-price entry of the bottom bar: opens the layer once its rows are loaded, as the
 * isopensimilar extra does.
 */
final class ToolbarClickListener implements View.OnClickListener {
	final ItemDetailActivity activity;

	ToolbarClickListener(final ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.isReady && !activity.layerShown) {
			activity.layerFrame.show();
			activity.layerShown = true;
		}
	}
}
