/*
 * Click handler that finishes the about activity, returning the user to whichever screen lies
 * beneath it.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class AboutUsCloseListener implements View.OnClickListener
{
	final AboutUsActivity aboutUsActivity;

	AboutUsCloseListener(AboutUsActivity activity)
	{
		this.aboutUsActivity = activity;
	}

	public final void onClick(View v)
	{
		this.aboutUsActivity.finish();
	}
}
