/*
 * Jumps the CYSH list to its first row and hides backToTopLayout, which onScrollIdle shows again
 * once the list rests.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class CYSHListScrollTopListener implements View.OnClickListener
{
	final CYSHListActivity cyshActivity;

	CYSHListScrollTopListener(CYSHListActivity activity)
	{
		this.cyshActivity = activity;
	}

	public final void onClick(View v)
	{
		this.cyshActivity.listView.setSelection(0);
		this.cyshActivity.backToTopLayout.setVisibility(View.INVISIBLE);
	}
}
