/*
 * Flips the Tuijian list between display modes. Mode 0 becomes 1, and any other mode, not just 1,
 * becomes 0.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class TuijianItemListToggleListener implements View.OnClickListener
{
	final TuijianItemListActivity tuijianActivity;

	TuijianItemListToggleListener(TuijianItemListActivity activity)
	{
		this.tuijianActivity = activity;
	}

	public final void onClick(View v)
	{
		if (this.tuijianActivity.listFragment.getDisplayMode() == 0)
		{
			this.tuijianActivity.setMode(1);
			return;
		}
		this.tuijianActivity.setMode(0);
	}
}
