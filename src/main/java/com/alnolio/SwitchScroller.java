/*
 * Makes every page scroll last switcher.scrollDuration milliseconds, whatever duration the caller
 * asks for. The field is read at each start, so a change applies from the next scroll on.
 */
package com.alnolio;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class SwitchScroller extends Scroller {

	final NFImageSwitcher switcher;

	public SwitchScroller(NFImageSwitcher switcher, Context context, Interpolator interpolator) {
		super(context, interpolator);
		this.switcher = switcher;
	}

	public final void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, switcher.scrollDuration);
	}

	public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, switcher.scrollDuration);
	}
}
