/*
 * Click handler that finishes the login web activity, closing that screen when its view is tapped.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class HuodongLoginWebCloseListener implements View.OnClickListener
{
	final HuodongLoginWebActivity loginWebActivity;

	HuodongLoginWebCloseListener(HuodongLoginWebActivity activity)
	{
		this.loginWebActivity = activity;
	}

	public final void onClick(View v)
	{
		this.loginWebActivity.finish();
	}
}
