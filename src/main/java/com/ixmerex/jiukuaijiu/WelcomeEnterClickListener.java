/*
 * Dialog button handler that opens MainActivity and finishes the welcome screen. Unlike the splash
 * paths, it passes no banner extras to the main screen.
 */
package com.ixmerex.jiukuaijiu;

import android.content.DialogInterface;
import android.content.Intent;

final class WelcomeEnterClickListener implements DialogInterface.OnClickListener
{
	final WelcomeAty welcomeActivity;

	WelcomeEnterClickListener(WelcomeAty activity)
	{
		this.welcomeActivity = activity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(this.welcomeActivity, MainActivity.class);
		this.welcomeActivity.startActivity(intent);
		this.welcomeActivity.finish();
	}
}
