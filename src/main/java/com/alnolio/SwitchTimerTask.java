/*
 * Calls the switcher's autoSwitch each time the Timer runs it, on the Timer's own thread.
 */
package com.alnolio;

import java.util.TimerTask;

final class SwitchTimerTask extends TimerTask {

	final NFImageSwitcher switcher;

	SwitchTimerTask(NFImageSwitcher switcher) {
		this.switcher = switcher;
	}

	public final void run() {
		switcher.autoSwitch();
	}

}
