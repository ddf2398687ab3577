/*
 * Timer callback that calls the welcome screen's onTimerExpired from the Timer's background
 * thread.
 */
package com.ixmerex.jiukuaijiu;

import java.util.TimerTask;

final class WelcomeTimerTask extends TimerTask
{
	final WelcomeAty welcomeActivity;

	WelcomeTimerTask(WelcomeAty activity)
	{
		this.welcomeActivity = activity;
	}

	public final void run()
	{
		this.welcomeActivity.onTimerExpired();
	}
}
