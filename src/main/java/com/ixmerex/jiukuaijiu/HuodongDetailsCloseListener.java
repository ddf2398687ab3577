/*
 * Click handler that finishes the Huodong details activity, closing that screen when its view is
 * tapped.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class HuodongDetailsCloseListener implements View.OnClickListener
{
	final HuodongDetailsActivity huodongActivity;

	HuodongDetailsCloseListener(HuodongDetailsActivity activity)
	{
		this.huodongActivity = activity;
	}

	public final void onClick(View v)
	{
		this.huodongActivity.finish();
	}
}
