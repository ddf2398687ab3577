/*
 * Starts the home loading animation on every pre-draw pass and returns true so drawing continues.
 */
package com.ixmerex.ui;

import android.view.ViewTreeObserver;

final class LoadingPreDrawListener2 implements ViewTreeObserver.OnPreDrawListener
{
	final HomeFragment fragment;
	LoadingPreDrawListener2(HomeFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public final boolean onPreDraw() {
		fragment.loadingAnimation.start();
		return true;
	}
}
