/*
 * Forwards the two swipe callbacks of LoadCallback to MainActivity's static showPanel and
 * hidePanel, passing the activity each time; it keeps no state of its own.
 */
package com.ixmerex.jiukuaijiu;

import com.ixmerex.api.LoadCallback;

/**
 * The swipe callback MainActivity hands its tabs: a swipe with the finger moving up slides the
 * panel, one moving down slides it back.
 */
final class MainFragmentSwitchListener implements LoadCallback {
	final MainActivity activity;

	MainFragmentSwitchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSwipeUp() {
		MainActivity.showPanel(activity);
	}

	@Override
	public final void onSwipeDown() {
		MainActivity.hidePanel(activity);
	}
}
