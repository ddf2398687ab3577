/*
 * Toggles the detail screen's layer, with layerShown as the only record of whether it is out;
 * opening also waits for isReady, which the price task sets after filling the list.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

/**
 * The title bar's menu button opens the similar-price layer, or closes it when it is shown.
 */
final class MenuButtonListener implements View.OnClickListener {
	final ItemDetailActivity activity;

	MenuButtonListener(final ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.layerShown) {
			activity.layerShown = false;
			activity.layerFrame.dismiss();
		} else if (activity.isReady) {
			activity.layerFrame.show();
			activity.layerShown = true;
		}
	}
}
