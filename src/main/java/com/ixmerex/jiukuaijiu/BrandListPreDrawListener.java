/*
 * Starts loadingAnimation each time the brand list's view tree is about to draw, and returning
 * true lets the frame proceed.
 */
package com.ixmerex.jiukuaijiu;

import android.view.ViewTreeObserver;

final class BrandListPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
	final BrandListActivity brandActivity;

	BrandListPreDrawListener(BrandListActivity activity)
	{
		this.brandActivity = activity;
	}

	public final boolean onPreDraw()
	{
		this.brandActivity.loadingAnimation.start();
		return true;
	}
}
