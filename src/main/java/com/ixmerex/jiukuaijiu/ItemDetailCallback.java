package com.ixmerex.jiukuaijiu;

import com.alnolio.LayerFrameCallback;

/**
 * Listener for the detail screen's layer; on dismissal it clears layerShown so the activity knows
 * the layer is closed.
 */
final class ItemDetailCallback implements LayerFrameCallback
{
	final ItemDetailActivity itemDetailActivity;

	ItemDetailCallback(ItemDetailActivity activity)
	{
		this.itemDetailActivity = activity;
	}

	public final void onDismiss()
	{
		this.itemDetailActivity.layerShown = false;
	}
}
