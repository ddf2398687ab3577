/*
 * Starts splashAnimator on every pre-draw pass of the welcome view tree, and returning true lets
 * each frame draw.
 */
package com.ixmerex.jiukuaijiu;

import android.view.ViewTreeObserver;

final class WelcomePreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
	final WelcomeAty welcomeActivity;

	WelcomePreDrawListener(WelcomeAty activity)
	{
		this.welcomeActivity = activity;
	}

	public final boolean onPreDraw()
	{
		this.welcomeActivity.splashAnimator.start();
		return true;
	}
}
