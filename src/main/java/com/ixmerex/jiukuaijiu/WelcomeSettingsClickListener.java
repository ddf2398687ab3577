/*
 * Dialog button handler that resets DataFetcher.requestCount to 0, opens the system Settings
 * screen and finishes the welcome activity that launched it.
 */
package com.ixmerex.jiukuaijiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.ixmerex.api.DataFetcher;

final class WelcomeSettingsClickListener implements DialogInterface.OnClickListener
{
	final WelcomeAty welcomeActivity;

	WelcomeSettingsClickListener(WelcomeAty activity)
	{
		this.welcomeActivity = activity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		DataFetcher.requestCount = 0;
		this.welcomeActivity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
		this.welcomeActivity.finish();
	}
}
