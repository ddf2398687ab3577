/*
 * Click handler that finishes the CYSH list activity, closing that screen when its view is tapped.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class CYSHListCloseListener implements View.OnClickListener
{
	final CYSHListActivity cyshActivity;

	CYSHListCloseListener(CYSHListActivity activity)
	{
		this.cyshActivity = activity;
	}

	public final void onClick(View v)
	{
		this.cyshActivity.finish();
	}
}
