/*
 * On message code 1, moves the switcher's pager to its pendingPage, on the thread that owns this
 * handler's looper. Other codes are ignored.
 */
package com.alnolio;

import android.os.Handler;
import android.os.Message;

final class SwitchHandler extends Handler {

	final NFImageSwitcher switcher;

	SwitchHandler(NFImageSwitcher switcher) {
		this.switcher = switcher;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			switcher.pager.setCurrentItem(switcher.pendingPage);
			break;
		default:
			break;
		}
	}

}
