/*
 * Starts loadingAnimation each time the CYSH list's view tree is about to draw, and returning true
 * lets the frame proceed.
 */
package com.ixmerex.jiukuaijiu;

import android.view.ViewTreeObserver;

final class CYSHListPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
	final CYSHListActivity cyshActivity;

	CYSHListPreDrawListener(CYSHListActivity activity)
	{
		this.cyshActivity = activity;
	}

	public final boolean onPreDraw()
	{
		this.cyshActivity.loadingAnimation.start();
		return true;
	}
}
