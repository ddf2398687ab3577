/*
 * On click, hides the LayerFrame and then calls its callback's onDismiss at once, without waiting
 * for any animation.
 */
package com.alnolio;

import android.view.View;

final class LayerFrameCloseListener implements View.OnClickListener {

	final LayerFrame frame;

	LayerFrameCloseListener(LayerFrame frame) {
		this.frame = frame;
	}

	public final void onClick(View v) {
		frame.hide();
		frame.callback.onDismiss();
	}

}
